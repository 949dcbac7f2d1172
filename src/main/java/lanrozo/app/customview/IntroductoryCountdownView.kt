/*
 * Shows a countdown banner for the introductory offer, driven by two LiveData observers tied to
 * the hosting activity. One observer hides the banner once the user is premium. The other hides it
 * for a non-positive sync time or a disabled intro offer; otherwise it shows the banner, prints
 * the time as mm:ss and sets the discount text, first from subscription plans and then from
 * product plans. Tapping the main view opens the paywall.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import billing.BillingManager
import dravirio.soc.src.getPaidPricingPhase
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.RemoteConfigParam

class IntroductoryCountdownView @JvmOverloads constructor(
        ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearView(ctx, attrs, defStyleAttr) {

    override fun getLayoutRes(): Int = R.layout.view_introductory_countdown

    private lateinit var tvDiscount: TextView
    private lateinit var tvCountdown: TextView

    override fun initViews() {
        tvDiscount = findViewById(R.id.tv_discount_title_intro)
        tvCountdown = findViewById(R.id.tv_countdown_intro)

        // The emitted value is not read; each change only rechecks BillingManager.isPremium() and
        // can only hide the view.
        App.instance.tagRepository.buyerState.observe(getBaseActivity()) {
            if (BillingManager.isPremium()) {
                visibility = View.GONE
            }
        }

        // The value is formatted as milliseconds below, and zero or a negative value hides the
        // banner.
        TagRepository.lastSyncTime.observe(getBaseActivity()) { time ->
            if (time!! <= 0) {
                visibility = View.GONE
            } else if (BillingManager.isIntroOfferEnabled()) {
                visibility = View.VISIBLE
                //countdown
                tvCountdown.text = formatMinutesSeconds(time)

                // One SKU config supplies both the product id and the offer tag used below.
                val skus =
                        RemoteConfigParam.InAppPurchaseSkusParam.readValue()

                //Sale display
                BillingManager.subscriptionManager.purchasePlans.value?.let { map ->
                    val details = map.values.toList()
                    details.firstOrNull {
                        it.productId == skus.getYearlyIntroductorySub()
                    }?.let { product ->
                        product.subscriptionOfferDetails?.let { pricingPhases ->
                            val offerItem = pricingPhases.firstOrNull {
                                it.offerTags.contains(skus.getYearlyIntroductorySubOffer())
                            }
                            if (offerItem != null) {
                                val normalItem = product.subscriptionOfferDetails?.firstOrNull {
                                    it.offerTags.contains(skus.getYearlyIntroductorySubOffer()).not()
                                }
                                if (normalItem != null) {
                                    // Percentage saved by the introductory offer against the regular offer
                                    val discountPercent =
                                            100 - 1.0 * offerItem.getPaidPricingPhase().priceAmountMicros / normalItem.getPaidPricingPhase()
                                            .priceAmountMicros * 100
                                    val discountStr = GPUtil.roundPercent(discountPercent)
                                    tvDiscount.text =
                                            context.getString(R.string.str_intro_discount, discountStr)
                                }
                            }
                        }
                    }
                }
                //Lifetime display
                BillingManager.subscriptionManager.purchaseProductPlans.value?.let { map ->
                    val details = map.values
                    details.firstOrNull {
                        it.productId == skus.getYearlyIntroductorySub()
                    }?.let {
                        tvDiscount.text = context.getString(R.string.str_lifetime_deal)
                    }
                }
            } else {
                visibility = GONE
            }
        }

        findViewById<View>(R.id.main_view_intro).setOnClickListener {
            // The paywall source is "CountDown" followed by the activity's simple class name.
            BillingManager.openPaywall(
                    getBaseActivity(),
                    "CountDown" + getBaseActivity().javaClass.simpleName
            )
        }
    }

    /**
     * Leftover milliseconds are dropped and minutes are not capped, e.g. 125000 gives 125 s, so 2
     * min 5 s and "02:05", while 6,000,000 gives "100:00".
     */
    private fun formatMinutesSeconds(millis: Long): String {
        val second = millis / 1000
        val minutes = second / 60
        val s = second % 60
        val mStr = if (minutes < 10) "0$minutes" else minutes.toString() + ""
        val sStr = if (s < 10) "0$s" else s.toString() + ""
        return "$mStr:$sStr"
    }
}
