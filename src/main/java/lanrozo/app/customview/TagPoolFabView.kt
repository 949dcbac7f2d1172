/*
 * A floating button that shows how many tags are saved, with a long-press menu offering reset and
 * info actions. It observes the saved-tag LiveData for the host activity: it updates the count
 * badge, pulses the button when the count changes, and hides the whole view when the list is
 * empty. A tap opens TagPoolDialog with the current tags. The expanded flag tracks the menu and is
 * cleared by a reset, by an empty list and by a touch outside the button and menu.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.fragments.dialogs.TagPoolDialog
import lanrozo.app.fragments.dialogs.TagPoolInitData
import lanrozo.app.util.BaseInjector

class TagPoolFabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) :
  LinearLayout(context, attrs, defStyleAttr) {
  private val activityProvider=BaseInjector(context)
  val baseActivity: BaseActivity
    get() = activityProvider.baseActivity
  private lateinit var tagPoolFab: View
  private lateinit var tvCount: TextView
  private lateinit var optionsLayout: View
  private lateinit var resetOption: View
  private lateinit var infoOption: View

  private lateinit var contentView: ViewGroup
  private var expanded = false

  init {
    initViews(context, attrs, defStyleAttr)
  }

  private fun initViews(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
  ) {
    contentView = inflate(context, R.layout.view_tag_pool, this) as ViewGroup
    tagPoolFab = contentView.findViewById<View>(R.id.tag_pool)
    tvCount = contentView.findViewById<TextView>(R.id.tv_count)
    optionsLayout = contentView.findViewById<View>(R.id.fab_options)
    resetOption = contentView.findViewById<View>(R.id.tag_pool_reset)
    infoOption = contentView.findViewById<View>(R.id.tag_pool_info)

    // In the layout editor no observer or listeners are attached.
    if (!isInEditMode) {
      App.instance.tagRepository.savedTags.observe(baseActivity)
        { savedTags ->
          updateCount(savedTags)
        }

      tagPoolFab.setOnClickListener { onFabClick(it) }
      tagPoolFab.setOnLongClickListener { onFabLongClick(it) }
      resetOption.setOnClickListener { onResetClick(context, it) }
      infoOption.setOnClickListener { onInfoClick(it) }
    }
  }

  private fun updateCount(savedTags: List<String>) {
    // The previous count is read back from the badge before it is overwritten. A blank badge, as
    // on the first emission, counts as zero.
    var prevCount = 0
    if (!tvCount.text.isNullOrBlank()) {
      prevCount = tvCount.text.toString().toInt()
    }

    tvCount.text = savedTags.size.toString()
    // Scale animation logic
    if (savedTags.isEmpty()) {
      // Immediately hide if empty
      optionsLayout.visibility = View.GONE
      expanded = false
      visibility = View.GONE
      tvCount.visibility = View.GONE
    } else {
      // Make view visible and animate fill/abandon
      visibility = View.VISIBLE
      tvCount.visibility = View.VISIBLE
      // Example: going from 3 to 5 tags scales the button to 1.2 and back to 1, and going from 5
      // to 3 scales it to 0.8 and back. An unchanged count gives 0, which skips the animation.
      val animationScale =
        if (prevCount > savedTags.size) 0.8f // Abandoned
        else if (prevCount < savedTags.size) 1.2f // Filled
        else 0f
      if(animationScale > 0){
        tagPoolFab.animate().scaleX(animationScale).scaleY(animationScale).setDuration(200).withEndAction {
          resetFabScale()
        }
      }
    }
  }

  private fun resetFabScale() {
    tagPoolFab.animate().scaleX(1f).scaleY(1f).setDuration(200)
  }

  private fun onFabClick(view: View) {
    // Reads the LiveData's current value directly and treats a null value as empty.
    if (App.instance.tagRepository.savedTags.value.orEmpty()
        .isNotEmpty()
    ) {
      TagPoolDialog.newInstance(
        TagPoolInitData(
          App.instance.tagRepository.savedTags.value.orEmpty()
        )
      ).showDialog(baseActivity)
    } else {
      baseActivity.showMessage(R.string.empty_tag_pool)
    }
  }

  private fun onFabLongClick(view: View): Boolean {
    if (expanded) {
      optionsLayout.visibility = View.GONE
    } else {
      optionsLayout.visibility = View.VISIBLE
    }
    expanded = !expanded
    return true
  }

  private fun onResetClick(context: Context, view: View) {
    if (App.instance.tagRepository.savedTags.value.orEmpty()
        .isNotEmpty()
    ) {
      // One listener serves both buttons. onResetConfirmed acts only on the positive button, so
      // cancel just dismisses the dialog.
      val listener = DialogInterface.OnClickListener { dialogInterface, which -> onResetConfirmed(dialogInterface, which) }
      val alertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.sure_delete_pool)
        .setPositiveButton(R.string.delete, listener)
        .setNegativeButton(R.string.cancel, listener)

      val dialog = alertDialog.create()
      // The dialog is built with the passed context, but it is not shown once the activity is
      // finishing.
      if (!baseActivity.isFinishing) {
        dialog.show()
      }
    }
  }

  private fun onResetConfirmed(dialogInterface: DialogInterface, which: Int) {
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> {
        App.instance.tagRepository.setSavedTags()
        optionsLayout.visibility = View.GONE
        expanded = false
      }
    }
  }

  private fun onInfoClick(view: View) {
    baseActivity.showMessage(R.string.info_tag_pool)
  }

  /**
   * While the menu is expanded, a touch outside both the button's and the menu's global visible
   * rects collapses it. The event is still dispatched normally, so the touched view also receives
   * it.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (expanded) {
        val fabRect = Rect()
        val optionsRect = Rect()

        // Get the global visible rects of the fab and options layout
        tagPoolFab.getGlobalVisibleRect(fabRect)
        optionsLayout.getGlobalVisibleRect(optionsRect)

        // Check if the touch event is within the fab and options layout
        if (!fabRect.contains(ev.rawX.toInt(), ev.rawY.toInt()) &&
          !optionsRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {

          // Handle the outside touch here, for example, collapse the menu
          optionsLayout.visibility = View.GONE
          expanded = false
        }
      }
      return super.dispatchTouchEvent(ev)
  }

  /**
   * Requests to become visible are ignored while the badge reads 0, so outside callers cannot show
   * the button for an empty pool. Requests to hide always go through.
   */
  override fun setVisibility(visibility: Int) {
    if (visibility == View.VISIBLE) {
      if (tvCount.text == "0") {
        return
      }
    }
    super.setVisibility(visibility)
  }
}
