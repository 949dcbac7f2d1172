/*
 * A labelled switch whose label and default state depend on a SwitchGptType and a social platform.
 * bindType must run before setDefault, because it sets the lateinit type and installs the
 * listeners. Every checked change, whether from the user or from setDefault, goes through
 * onSwitchChanged, which passes the new state to the caller's callback and swaps the label. A user
 * tap sets manualOverride, and from then on setDefault leaves the switch alone, so the user's
 * choice survives later platform changes.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.BaseInjector

class SwitchGptView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

private val activityProvider =BaseInjector(context)

  val baseActivity: BaseActivity
    get() = activityProvider.baseActivity

  private lateinit var type: SwitchGptType

  private lateinit var contentView: ViewGroup

  private lateinit var switchView: SwitchCompat

  private lateinit var tvSwitch: TextView

  // Set once the user taps the switch; platform defaults no longer apply afterwards
  private var manualOverride = false

  init {
    initViews(context, attrs, defStyleAttr)
  }

  private fun initViews(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
  ) {
    contentView = inflate(context, R.layout.switch_gpt_view, this) as ViewGroup

    tvSwitch = contentView.findViewById<TextView>(R.id.tv_with_emoji)

    switchView = contentView.findViewById<SwitchCompat>(R.id.switch_emoji)
  }

  /**
   * Stores the type and sets the first label from the switch's current state. The listeners
   * capture this type, so calling this again replaces both listeners.
   */
  fun bindType(
    type: SwitchGptType,
    onCheckedChange: ((Boolean) -> Unit)? = null,
  ) {
    this.type = type

    switchView.setOnCheckedChangeListener { button, isChecked ->
      onSwitchChanged(onCheckedChange, type, button, isChecked)
    }

    switchView.setOnClickListener {
      onSwitchClicked(it)
    }

    if (switchView.isChecked) {
      tvSwitch.text = baseActivity.getString(type.textChecked)
    } else {
      tvSwitch.text = baseActivity.getString(type.textClosed)
    }
  }

  private fun onSwitchChanged(
    onCheckedChange: ((Boolean) -> Unit)?,
    type: SwitchGptType,
    button: CompoundButton,
    isChecked: Boolean,
  ) {
    // The callback runs before the label changes. It also fires for programmatic changes made by
    // setDefault.
    onCheckedChange?.invoke(isChecked)

    if (isChecked) {
      tvSwitch.text = baseActivity.getString(type.textChecked)
    } else {
      tvSwitch.text = baseActivity.getString(type.textClosed)
    }
  }

  /**
   * Only clicks set the override. The isChecked assignments in setDefault do not, so defaults keep
   * applying until the user taps.
   */
  private fun onSwitchClicked(view: View?) {
    manualOverride = true
  }

  fun isSwitchOn() = switchView.isChecked

  /**
   * Example: an EMOJI switch is turned off for TWITTER and on for FACEBOOK or any platform not
   * listed. A TAG switch is turned off for every platform, and other types are left unchanged.
   * This throws if bindType has not yet set type.
   */
  fun setDefault(platform: SocialPlatforms) {
    if (manualOverride) return

    when (type) {
      SwitchGptType.EMOJI -> {
        when (platform) {
          SocialPlatforms.THREADS,
          SocialPlatforms.TWITTER,
          SocialPlatforms.YOUTUBE,
          SocialPlatforms.LINKEDIN,
          -> switchView.isChecked = false

          SocialPlatforms.FACEBOOK,
          SocialPlatforms.SNAPCHAT,
          SocialPlatforms.PINTEREST,
          -> switchView.isChecked = true

          else -> switchView.isChecked = true
        }
      }

      SwitchGptType.TAG -> {
        when (platform) {
          SocialPlatforms.THREADS,
          SocialPlatforms.TWITTER,
          SocialPlatforms.YOUTUBE,
          SocialPlatforms.LINKEDIN,
          -> switchView.isChecked = false

          SocialPlatforms.FACEBOOK,
          SocialPlatforms.SNAPCHAT,
          SocialPlatforms.PINTEREST,
          -> switchView.isChecked = false

          else -> switchView.isChecked = false
        }
      }

      else -> {}
    }
  }
}
