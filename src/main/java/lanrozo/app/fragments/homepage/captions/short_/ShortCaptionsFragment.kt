/*
 * Shows the short quotes in a list that can be filtered by category chips or by a delayed text
 * search. loadData loads the quotes, binds the views and adapter, then wires the text watcher, the
 * "All" chip, the search chip and one chip per category. Each chip listener edits selectedTags,
 * hands the whole set to the adapter, and then shows the no-data layout when the adapter reports
 * zero items. Two repository observers redraw the list when buyer state or hashtag suggestions
 * change.
 */
package lanrozo.app.fragments.homepage.captions.short_

import android.content.res.ColorStateList
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.ShortCaptionAdapter
import lanrozo.app.fonts.loadShortQuotes
import lanrozo.app.fonts.searchShortQuotes
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.KeyboardUtils

class ShortCaptionsFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: ShortCaptionAdapter
    private lateinit var searchChip:Chip
    private lateinit var editText:EditText
    private lateinit var lySearch:View
    /**
     * Tags of the checked chips: the "All" chip adds the literal "All", and category chips add
     * their category names; the same set object is passed to setCategories after every change.
     */
    private val selectedTags = mutableSetOf<String>()
    private lateinit var chipGroup:ChipGroup
    private lateinit var ly_nodata:LinearLayout
    /**
     * Shared by both branches of the text watcher, so each keystroke can cancel the update queued
     * by the previous one.
     */
    private val handler = Handler()

    override val layoutResId: Int = R.layout.fragment_home_captions_short

    private lateinit var shortQuotes: List<ShortQuoteModel>

    override fun loadData() {
        // Must be assigned before the adapter is built and before the watcher runs, since both
        // read it.
        shortQuotes = loadShortQuotes()
        ly_nodata = findView(R.id.ly_nodata)
        recyclerView = findView(R.id.recyclerView)
        lySearch = findView(R.id.ly_search)
        editText = findView(R.id.tag_search)
        mLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = mLayoutManager
        mAdapter = ShortCaptionAdapter(baseActivity, shortQuotes)
        recyclerView.adapter = mAdapter

        chipGroup = rootView.findViewById(R.id.chip_group)
         searchChip = rootView.findViewById<Chip>(R.id.seach_chip)
        // groupBy keeps first-seen order, so quotes with categories Love, Fun, Love give chips
        // Love then Fun.
        val categories = shortQuotes.groupBy { it.category }

        val categoryKeys = categories.keys.toList()

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


            override fun afterTextChanged(s: Editable?) {
                if (editText.text.toString().isNotBlank()) {
                    // Clears the pending update first: typing "abc" quickly posts three times, but
                    // only the last runnable runs, 750 ms after the final key.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        // Text is read when the runnable runs, not when it was posted, so it
                        // always reflects the latest input.
                        val query = editText.text.toString()
                        val results = searchShortQuotes(query,shortQuotes)
                        mAdapter.setCaptions(results, true)

                        if (mAdapter.itemCount == 0) {
                            ly_nodata.visibility = View.VISIBLE
                        } else {
                            ly_nodata.visibility = View.GONE
                        }
                    }, 750)
                } else {
                    handler.removeCallbacksAndMessages(null)
                    // Blank text is also delayed, and it empties the results with false instead of
                    // true.
                    handler.postDelayed({
                        val results = emptyList<ShortQuoteModel>()
                        mAdapter.setCaptions(results, false)

                        if (mAdapter.itemCount == 0) {
                            ly_nodata.visibility = View.VISIBLE
                        } else {
                            ly_nodata.visibility = View.GONE
                        }
                    }, 750)
                }
            }
        })

        val allChip = Chip(requireContext())
        allChip.text = getString(R.string.all_captions)
        allChip.tag = "All"
        allChip.isCheckable = true
        allChip.checkedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.checked_ic)
        allChip.checkedIconTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_on_background))
        // Registered before setChecked(true) further down, so that first check already adds "All"
        // and calls setCategories.
        allChip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedTags.add(allChip.tag.toString())

              // Selecting "All" clears every other chip in the group
              for (view in chipGroup.children){
                  // Unchecking a category chip fires that chip's own listener, which removes its
                  // tag and calls setCategories, so one tap on All can update the adapter several
                  // times.
                  if (view!=allChip) {
                      (view as Chip).isChecked = false
                  }
              }

                allChip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_secondary_accent))
            } else {
                selectedTags.remove(allChip.tag.toString())
                // A fresh Chip supplies the default background, which restores the unselected
                // look.
                allChip.chipBackgroundColor = Chip(requireContext()).chipBackgroundColor
            }

            mAdapter.setCategories(selectedTags)
           // Same item-count check used after every filter change.
           if (mAdapter.itemCount==0) ly_nodata.visibility=View.VISIBLE else ly_nodata.visibility=View.GONE
        }


        searchChip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                lySearch.visibility=View.VISIBLE
                // Clearing the text fires afterTextChanged with blank input, which queues the
                // delayed empty result.
                editText.setText("")
                editText.requestFocus()
                KeyboardUtils.toggleKeyboard()
                searchChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_secondary_accent)))
            } else {
                KeyboardUtils.hideKeyboard(baseActivity)
                searchChip.setChipBackgroundColor(Chip(requireContext()).getChipBackgroundColor());
                lySearch.visibility=View.GONE
                mAdapter.setCaptions(emptyList(), false)

                if (mAdapter.itemCount == 0) {
                    ly_nodata.visibility = View.VISIBLE
                } else {
                    ly_nodata.visibility = View.GONE
                }
            }
        }

        // Category chips are added only after this, so this first check finds none of them to
        // uncheck.
        allChip.setChecked(true);

        chipGroup.addView(allChip)

        categoryKeys.forEach {
            val chip = Chip(requireContext())
            chip.text = it
            chip.tag = it
            chip.isCheckable = true
            chip.checkedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.checked_ic)
            chip.checkedIconTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_on_background))

            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The tag equals the category name set when the chip was created.
                    selectedTags.add(buttonView.tag.toString())

                    // If All was checked, its listener fires with false, removing "All" before
                    // this chip's own setCategories call.
                    allChip.setChecked(false)


                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_secondary_accent))

                } else {
                    selectedTags.remove(buttonView.tag.toString())
                    chip.chipBackgroundColor = Chip(requireContext()).getChipBackgroundColor();

                }

                mAdapter.setCategories(selectedTags)
                if (mAdapter.itemCount==0) ly_nodata.visibility=View.VISIBLE else ly_nodata.visibility=View.GONE
            }

            chipGroup.addView(chip)
        }

        // The isInitialized guard skips the refresh when the observer fires before mAdapter has
        // been assigned.
        TagRepository.buyerState.observe(this){
            if (::mAdapter.isInitialized) {
                mAdapter.notifyDataSetChanged()
            }
        }
        TagRepository.hashtagSuggestions.observe(this){
            if (::mAdapter.isInitialized) {
                // The refresh runs one second after a suggestions change, posted on the list view
                // rather than on the shared handler.
                recyclerView.postDelayed({
                    mAdapter.notifyDataSetChanged()
                }, 1000)
            }

        }

    }

}
