/*
 * A Material chip that subscribes to the saved-tag LiveData and calls a refresh listener supplied
 * by the caller once changes settle. Bursts of updates are debounced with a randomised delay. The
 * subscription follows the host activity's lifecycle and is removed when the chip detaches.
 */
package lanrozo.app.customview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import androidx.lifecycle.Observer

import com.google.android.material.chip.Chip

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class TagChipView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = com.google.android.material.R.attr.chipStyle,
) : Chip(context, attrs, defStyleAttr) {

  private val activityProvider=BaseInjector(context)

  val baseActivity: BaseActivity
    get() = activityProvider.baseActivity

  private var refreshListener: (() -> Unit)? = null
  private val handler=Handler()
  private var subscribed = false

  private val tagPoolObserver: Observer<List<String>> = Observer { savedTags ->
    onTagPoolChanged(savedTags)
  }

  private fun onTagPoolChanged(savedTags: List<String>) {
    if (!baseActivity.isFinishing) {
      // Each emission cancels any pending refresh and schedules a new one 150 to 299 ms later.
      // Updates that arrive within that window collapse into a single refresh.
      handler.removeCallbacksAndMessages(null) // Reset delay
      handler.postDelayed({ runRefresh() }, 150L +(Math.random()*150).toLong())
    }
  }

  private fun runRefresh() {
    if (!baseActivity.isFinishing) {
      refreshListener?.invoke()
    }
  }

  fun observeTagPool(tagPoolRefreshListener: () -> Unit) {
    refreshListener = tagPoolRefreshListener
    subscribed = true
    App.instance.tagRepository.savedTags.observe(baseActivity, tagPoolObserver)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Only a chip that called observeTagPool removes the observer.
    if (subscribed) {
      App.instance.tagRepository.savedTags.removeObserver(tagPoolObserver)
    }
  }

}
