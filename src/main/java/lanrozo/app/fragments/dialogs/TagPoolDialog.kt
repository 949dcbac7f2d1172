/*
 * Shows a tag pool, or a ban-check result, as a chip collection with copy, save and analyze
 * actions, and in ban mode adds a read-only list of banned tags. newInstance serializes a
 * TagPoolInitData to JSON in the arguments. setUpViews decodes it, copies the tags into a mutable
 * list, records this dialog in a static reference and calls updateUi. While that reference is set,
 * other code can call setTags to replace the tags, which rebinds every view. In pool mode the user
 * can drop tags by unchecking chips or reset through a confirmation; onDismiss clears the static
 * reference.
 */
package lanrozo.app.fragments.dialogs

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag

class TagPoolDialog : BaseDialogFragment() {
    override val title: String
        get() = "TagPoolDialog"

    override val layoutResId: Int
        get() = R.layout.dialog_tag_pool

    private lateinit var tags: MutableList<String>
    private lateinit var tagCollection: TagCollectionView
    private lateinit var lyBanViews: ViewGroup
    private lateinit var tvBanHeader: TextView
    private lateinit var tagCollectionBanned: TagCollectionView
    private lateinit var infoButton: ImageButton
    private lateinit var resetButton: ImageButton
    private lateinit var content : TagPoolInitData
    companion object {
        /**
         * Points at the dialog currently set up, or is null before setUpViews runs and after
         * onDismiss; only one dialog is tracked, so a second one overwrites it.
         */
        private var instance: TagPoolDialog? = null
        fun getInstance(): TagPoolDialog? {
            return instance
        }

        fun newInstance(data: TagPoolInitData): TagPoolDialog {
            val frag = TagPoolDialog()

            val args = Bundle()
            args.putString("content", GPUtil.gson().toJson(data))
            frag.arguments = args
            return frag
        }
    }
    override fun setUpViews() {
        content = GeneralUtil.gson.fromJson(
            arguments?.getString("content"), TagPoolInitData::class.java)
        // This is a mutable copy, so chip removals and setTags change this dialog's list and leave
        // content.tags_ as decoded.
        tags = content.tags_.toMutableList()
        instance = this
        tagCollection = findView(R.id.tag_collection)
        lyBanViews = findView(R.id.ly_banned)
        tvBanHeader = findView(R.id.tv_header_banned)
        tagCollectionBanned = findView(R.id.tag_collection_banned)
        infoButton = findView(R.id.info_tag_pool)
        resetButton = findView(R.id.reset_tag_pool)
        updateUi()


    }
    /**
     * Rebuilds every view from the new list, so it needs setUpViews to have run first, which is
     * also when getInstance starts returning this dialog.
     */
    fun setTags(tags: List<String>){
        this.tags = tags.toMutableList()

        updateUi()
    }
    private fun updateUi(){

        if(tags.isNotEmpty()) {
            tagCollection.visibility = View.VISIBLE



            // The collection title is the first tag passed through stripHashtag; source, place and
            // the copy and save actions switch on banModeEnabled, while ANALYZE is offered in both
            // modes.
            tagCollection.bind(ViewTagCollectionData(
                    title = tags[0].stripHashtag(),
                    list = tags.map { ViewTagData(it) }.toMutableList(),
                    actions = listOf(
                        TagListActions.ADD_TO_LIST,
                        TagListActions.EDIT,
                        TagListActions.COPY
                    ),
                    source = if(content.banModeEnabled) ETagSetSource.BAN_CHECKER else ETagSetSource.TAG_POOL,
                    currentPlace = if(content.banModeEnabled) ETagPlace.BAN_CHECKER else ETagPlace.TAG_POOL,
                    originalTagString = GeneralUtil.joinHashtags(tags)

                ),
                listOf(
                    if(content.banModeEnabled) EUserActions.COPY_BAN_CHECK else EUserActions.COPY_TAG_POOL,
                    if(content.banModeEnabled) EUserActions.SAVE_BAN_CHECK else EUserActions.SAVE_TAG_POOL, EUserActions.ANALYZE),
                actionListener = { tagListActions ->

                    if(tagListActions == TagListActions.ADD_TO_LIST) {
                        App.instance.tagRepository.setSavedTags()
                    }
                    if(tagListActions != TagListActions.EDIT){
                        val handler = Handler()
                        handler.postDelayed({
                            if(isAdded)
                                dismiss()
                        }, 300)

                    }

                }
                )
            // Only pool mode removes unchecked chips from tags, and removing the last one closes
            // the dialog; the listener is attached again on each updateUi call.
            if(!content.banModeEnabled){
                infoButton.visibility = View.VISIBLE
                resetButton.visibility = View.VISIBLE
                tagCollection.setOnCheckedChangedListener { item, isChecked: Boolean ->

                    if(!isChecked) {

                        tags.remove(item)
                        if (tags.isEmpty())
                            dismiss()
                    }
                }
            } else {
                infoButton.visibility = View.GONE
                resetButton.visibility = View.GONE
            }
        } else {
            tagCollection.visibility = View.GONE
        }
        // The banned section appears only in ban mode; with no banned tags the header becomes a
        // plain no-banned message and the chip list is hidden.
        if(content.banModeEnabled){
            lyBanViews.visibility = View.VISIBLE
            if(content.bannedTags.isEmpty()){
                tvBanHeader.setTypeface(null, Typeface.NORMAL);
                tvBanHeader.text = getString(R.string.no_banneds)
                tagCollectionBanned.visibility =  View.GONE

            }
            else {

                tagCollectionBanned.visibility =  View.VISIBLE
                // The banned list is read-only with no actions and shows banned chips.
                tagCollectionBanned.bind(ViewTagCollectionData(
                    title = "",
                    list = content.bannedTags.map { ViewTagData(it) }.toMutableList(),
                    actions = listOf(),
                    source = if(content.banModeEnabled) ETagSetSource.BAN_CHECKER else ETagSetSource.TAG_POOL,
                    currentPlace = if(content.banModeEnabled) ETagPlace.BAN_CHECKER else ETagPlace.TAG_POOL,
                    originalTagString = GeneralUtil.joinHashtags(tags),
                    isEditable = false
                ), listOf(),
                banned = true)

            }
        } else {
            lyBanViews.visibility = View.GONE

        }
        // A null repository value counts as empty, and with nothing saved the button does nothing.
        // Otherwise, the positive button of a confirmation alert calls setSavedTags and closes
        // this dialog, while the negative button only closes the alert.
        resetButton.setOnClickListener { v ->
            val savedTags = App.instance.tagRepository.savedTags.value ?: listOf()
            if (savedTags.isNotEmpty()) {

                val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            App.instance.tagRepository.setSavedTags()
                            dismiss()
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                        }
                    }
                }


                val builder: AlertDialog.Builder = AlertDialog.Builder(baseActivity)
                builder.setMessage(R.string.sure_delete_pool).setPositiveButton(R.string.delete, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener)
                val dialog = builder.create()
                // The alert is skipped when the activity is finishing, since a window cannot be
                // shown for a finishing activity.
                if (!baseActivity.isFinishing) {
                    dialog.show()
                }
            }
        }
        infoButton.setOnClickListener { v ->
            baseActivity.showMessage(R.string.info_tag_pool)

        }
    }

    override fun onDismiss(dialog: DialogInterface) {


        super.onDismiss(dialog)
        // Cleared after super.onDismiss, so getInstance stops returning a dismissed dialog.
        instance = null




    }

}
