/*
 * Shows a full-screen, time-limited offer dialog for one product, using the sku, offer id,
 * countdown length, source and optional title from its arguments; it asks to dismiss itself when
 * the sku, offer id or time is unusable. setUpViews binds the views, starts the countdown and
 * confetti, and observes two SubscriptionManager streams. Active purchases drive the title, the
 * cancellation win-back texts and dismissal once the user owns the product. Product details flow
 * into bindOffer, which fills in either a discounted subscription price or a one-time price. Links
 * in the terms text become TermsSpan objects that route taps to the purchase, upgrade and restore
 * callbacks, and onDismiss clears pending handler work and stores the "don't show again" choice.
 */
package dravirio.soc.src.buypage

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.getPaidPricingPhase
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import lanrozo.app.errors.KgO.FGwILSFYJyAo
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import lanrozo.app.fragments.dialogs.BaseDialogFragment
import lanrozo.app.fragments.homepage.tools.constants.StringConstants
import lanrozo.app.util.SpannableStringData
import lanrozo.app.util.SpannableStringType
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import app.billing.GplibPreferences
import spans.ClickableMovementMethod
import spans.ColoredClickableSpan

class BuyPageDialog2 : BaseDialogFragment() {
    private lateinit var appNameText: TextView
    private lateinit var termsText: TextView
    private lateinit var limitedTitleText: TextView
    private lateinit var discountTitleText: TextView
    private lateinit var fullPriceText: TextView
    private lateinit var discountPriceText: TextView
    private lateinit var timerText: TextView
    private lateinit var hurryText: TextView
    private lateinit var continueButton: Button
    private lateinit var priceDescText: TextView
    private lateinit var cancellationText: TextView
    private lateinit var cancellationText2: TextView
    private lateinit var dontShowLayout: View
    private lateinit var dontShowCheckBox: CheckBox

    /**
     * Countdown length in milliseconds from the TIME argument. A value of zero or less makes
     * setUpViews dismiss the dialog; otherwise it is the start value given to CountDownTimer.
     */
    private var remainingTime: Long = 0L

    private var countDownTimer: CountDownTimer? = null
    private lateinit var confettiView: KonfettiView

    /**
     * Counts the purchaseProductPlans emissions seen so far and is incremented after every one,
     * whether or not it was bound.
     */
    private var emitCount = 0
    private var firstLoad = true
    /**
     * Holds the delayed restore of the close button; onDismiss removes all of its pending
     * callbacks.
     */
    private val handler = Handler()
    private lateinit var from: String
    private lateinit var offerSku: String
    private lateinit var offerId: String

    private var remoteTitle: String? = null

    companion object {
        /**
         * time is the countdown length in milliseconds, read back with getLong. remoteTitle may be
         * null, and then bindOffer falls back to the default limited title.
         */
        fun newInstance(from: String, sku: String, offerId: String, time: Long, remoteTitle: String?): BuyPageDialog2 {
            return BuyPageDialog2().apply {
                arguments = Bundle().apply {
                    putString(FGwILSFYJyAo.gXMOmgGbBiwlo, sku)
                    putString(FROM, from)
                    putString(OFFER_ID, offerId)
                    putString(REMOTE_TITLE, remoteTitle)
                    putLong(TIME, time)
                }
            }
        }

        private const val FROM = "from"
        private const val OFFER_ID = "offerId"
        private const val REMOTE_TITLE = "remoteTitle"
        private const val TIME = "time"
    }

    /**
     * Builds two mirrored bursts, one from the left edge and one from the right edge at 30%
     * height, aimed at 315 and 225 degrees. Each emits 50 particles per second for 3000 ms, giving
     * 150 particles per side, and every particle lives 4000 ms.
     */
    private fun buildConfettiParticles(): MutableList<Party> {
        val list = mutableListOf<Party>().apply {
            val colors = listOf(0xFC700, 0xC61818, 0x2478FF, 0xFF8900)
            this += Party(
                angle = 315,
                position = Position.Relative(0.0, 0.3),
                emitter = Emitter(3000L, TimeUnit.MILLISECONDS).perSecond(50),
                spread = 60,
                speed = 5f,
                maxSpeed = 35f,
                colors = colors.toList(),
                timeToLive = 4000L
            )
            this += Party(
                angle = 225,
                position = Position.Relative(1.0, 0.3),
                emitter = Emitter(3000L, TimeUnit.MILLISECONDS).perSecond(50),
                spread = 60,
                speed = 5f,
                maxSpeed = 35f,
                colors = colors.toList(),
                timeToLive = 4000L
            )
        }
        return list
    }

    override val layoutResId: Int
        get() = R.layout.dialog_buy_page2

    override fun getTheme(): Int = R.style.FullScreenDialog
    /**
     * Each instance gets a fresh random UUID, so no two dialogs share a title.
     */
    override val title: String = UUID.randomUUID().toString()

    /**
     * Click span for one link in the terms text. The spanId of its parsed SpannableStringData
     * picks which socCallback method runs, and host supplies the activity passed to it.
     * Underlining is turned off, and setupTermsText supplies the four colours.
     */
    class TermsSpan(
        private val data: SpannableStringData,
        private val host: BuyPageDialog2,
        @ColorInt normalTextColor: Int,
        @ColorInt highlightTextColor: Int,
        @ColorInt normalBackgroundColor: Int,
        @ColorInt highlightBackgroundColor: Int
    ) : ColoredClickableSpan(
        normalTextColor = normalTextColor,
        highlightTextColor = highlightTextColor,
        normalBackgroundColor = normalBackgroundColor,
        highlightBackgroundColor = highlightBackgroundColor,
        useUnderline = false
    ) {
        override fun onClick(widget: View) {
            // Ids 1, 2 and 3 launch purchase, upgrade and restore; a tap on any other id does
            // nothing.
            when {
                data.spanId == 1 -> {
                    SubscriptionManager.requireInstance().socCallback.launchPurchase(
                        host.baseActivity
                    )
                }

                data.spanId == 2 -> {
                    SubscriptionManager.requireInstance().socCallback.launchUpgrade(
                        host.baseActivity
                    )
                }

                data.spanId == 3 -> {
                    SubscriptionManager.requireInstance().socCallback.launchRestore(
                        host.baseActivity
                    )
                }
            }
        }
    }

    private lateinit var closeButton: ImageView
    private var isPromo: Boolean = false
    private var hasNonRenewing: Boolean = false
    /**
     * Makes the win-back count increment and the early-dismiss check in the purchasesReady
     * observer run only once per dialog, even though that observer runs on every emission.
     */
    private var autoDismissArmed = false

    override fun setUpViews() {
        // Missing arguments fall back to empty strings and a zero time, which the check below
        // treats as invalid.
        from = arguments?.getString(FROM) ?: StringConstants.EMPTY
        offerSku = arguments?.getString("sku") ?: StringConstants.EMPTY
        offerId = arguments?.getString(OFFER_ID) ?: StringConstants.EMPTY
        remainingTime = arguments?.getLong(TIME) ?: 0L
        remoteTitle = arguments?.getString(REMOTE_TITLE)

        // The dialog needs a non-blank sku, a non-blank offer id and a positive time; otherwise
        // dismiss is requested, but the rest of setUpViews still runs.
        if (offerSku.isNotBlank()) {
            if (offerId.isBlank() || remainingTime <= 0L) {
                dismiss()
            }
        } else {
            dismiss()
        }

        closeButton = rootView.findViewById(R.id.iv_close)
        appNameText = rootView.findViewById(R.id.app_name)
        termsText = rootView.findViewById(R.id.terms)
        limitedTitleText = rootView.findViewById(R.id.tv_limited_title)
        discountTitleText = rootView.findViewById(R.id.tv_discount_title)
        fullPriceText = rootView.findViewById(R.id.tv_full_price)
        discountPriceText = rootView.findViewById(R.id.tv_discount_price)
        timerText = rootView.findViewById(R.id.tv_timer)
        hurryText = rootView.findViewById(R.id.tv_hurry)
        continueButton = rootView.findViewById(R.id.bt_continue)
        confettiView = rootView.findViewById(R.id.konfetti_view)
        priceDescText = rootView.findViewById(R.id.tv_price_desc)

        cancellationText = rootView.findViewById(R.id.tv_cancellation)
        cancellationText2 = rootView.findViewById(R.id.tv_cancellation2)
        dontShowLayout = rootView.findViewById(R.id.ly_dont_show)
        dontShowCheckBox = rootView.findViewById(R.id.cb_dont_show)

        // A tap anywhere in the row toggles the checkbox, so the whole row acts as its target.
        dontShowLayout.setOnClickListener {
            dontShowCheckBox.performClick()
        }

        // The cancellation texts and the don't-show row stay hidden until the purchasesReady
        // observer finds a non-renewing purchase on a promo sku.
        cancellationText.visibility = View.GONE
        cancellationText2.visibility = View.GONE
        dontShowLayout.visibility = View.GONE
        dontShowCheckBox.isChecked = GplibPreferences.requireInstance()
            .shouldShowCancellationWinback()

        setupTermsText()

        closeButton.setOnClickListener {
            dismiss()
        }

        // isPromo is still false at this point, so this first call shows the HTML app name. The
        // observer below calls updateTitle again after isPromo has been set.
        updateTitle()
        startCountdown()

        // A subscription sku marks the offer as a promo. This switches the titles in updateTitle
        // and bindOffer and enables the cancellation win-back branch in the observer.
        if (SubscriptionManager.requireInstance().isSubscriptionSku(offerSku)) {
            isPromo = true
        }

        // Runs on each purchasesReady emission, tied to this fragment's lifecycle. It recomputes
        // whether any active purchase has stopped renewing, refreshes the title, shows or hides
        // the win-back texts, and at the end closes the dialog if the user already owns what is
        // offered.
        SubscriptionManager.requireInstance().purchasesReady.observe(this) {
            val list = SubscriptionManager.requireInstance().getActivePurchaseData()
            hasNonRenewing = list.any { !it.isRenewing }
            updateTitle()

            if (hasNonRenewing && isPromo) {
                if (!autoDismissArmed) {
                    autoDismissArmed = true
                    // The shown count is incremented before the check, so
                    // shouldShowCancellationWinback sees the new count. When the check returns
                    // true, the dialog closes without ever showing the win-back texts.
                    GplibPreferences.requireInstance().incrementWinbackShownCount()

                    if (GplibPreferences.requireInstance().shouldShowCancellationWinback()) {
                        return@observe dismiss()
                    }
                }

                cancellationText.visibility = View.VISIBLE
                cancellationText2.visibility = View.VISIBLE

                // The don't-show row appears only when canShowCancellationWinback is true, and its
                // checkbox is re-read from shouldShowCancellationWinback on every emission.
                if (GplibPreferences.requireInstance().canShowCancellationWinback) {
                    dontShowLayout.visibility = View.VISIBLE
                    dontShowCheckBox.isChecked = GplibPreferences.requireInstance()
                        .shouldShowCancellationWinback()
                } else {
                    dontShowLayout.visibility = View.GONE
                }
            } else {
                cancellationText.visibility = View.GONE
                cancellationText2.visibility = View.GONE
                dontShowLayout.visibility = View.GONE
            }

            // For a subscription sku only a renewing purchase closes the dialog, so a cancelled
            // but still active subscription keeps the win-back offer open. For any other sku, any
            // active purchase closes it.
            if (SubscriptionManager.requireInstance().isSubscriptionSku(offerSku)) {
                if (list.any { it.isRenewing }) {
                    dismiss()
                }
            } else if (list.isNotEmpty()) {
                dismiss()
            }
        }

        // An empty product map is reported as an error through socCallback, and the dialog closes.
        SubscriptionManager.requireInstance().purchaseProductPlans.observe(this) { t ->
            if (firstLoad || emitCount > 0) {
                if (t.isEmpty()) {
                    SubscriptionManager.requireInstance().socCallback.reportError(
                        Exception(
                            "no products defined"
                        )
                    )

                    dismiss()
                } else {
                    // Products from purchaseProductPlans come first, followed by those from
                    // purchasePlans, or none if it has no value. bindOffer takes the first
                    // productId match, so an entry here wins over one with the same id from
                    // purchasePlans.
                    val productList = t.values.toList()
                    val skuDetails = SubscriptionManager.requireInstance().purchasePlans.value?.values
                        ?.toList() ?: listOf()

                    bindOffer(productList + skuDetails)
                }
            }

            emitCount++
        }

        // A non-negative timestamp is a delay in milliseconds during which neither the back press
        // nor the close button can dismiss the dialog. With zero, both come back on the next
        // handler pass; a negative value leaves them enabled from the start.
        if (SubscriptionManager.requireInstance().socCallback.timestamp >= 0L) {
            closeButton.visibility = View.GONE
            isCancelable = false

            handler.postDelayed({
                // Skips the restore if the fragment was detached before the delay ran out.
                if (isAdded) {
                    isCancelable = true
                    closeButton.visibility = View.VISIBLE
                }
            }, SubscriptionManager.requireInstance().socCallback.timestamp)
        }

        // Confetti starts only while fewer than 25 particle systems are active on the view.
        if (confettiView.getActiveSystems().size < 25) {
            confettiView.start(buildConfettiParticles())
        }

        // setPlanName receives the source after 300 ms. This uses its own main-looper handler,
        // which onDismiss does not clear, so the isAdded check is what stops it from running after
        // detachment.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                SubscriptionManager.requireInstance().socCallback.setPlanName(from)
            }
        }, 300L)
    }

    /**
     * Turns the terms string resource into text with tappable links. GPUtil.extractSpan strips the
     * markers out, and each CLICKABLE span found becomes a TermsSpan placed at its start and end
     * index in the final string.
     */
    private fun setupTermsText() {
        var string = getString(R.string.buy_page_terms)
        val spannableStringData = mutableListOf<SpannableStringData>()

        // For each span type, extraction repeats on the shrinking string until extractSpan returns
        // null. Several markers of the same type therefore yield one SpannableStringData each.
        SpannableStringType.values().forEach { metalineType ->
            while (true) {
                val (result, span) = GPUtil.extractSpan(string, metalineType) ?: break
                string = result
                spannableStringData += span
            }
        }

        val spannable = SpannableString(string)
        spannableStringData.forEach { metalineData ->
            when (metalineData.type) {
                SpannableStringType.CLICKABLE -> {
                    val normalTextColor = ContextCompat.getColor(
                        baseActivity,
                        R.color.buy_page_link_text
                    )
                    val highlightTextColor = ContextCompat.getColor(
                        baseActivity,
                        R.color.buy_page_link_text_highlight
                    )
                    val normalBackgroundColor = ContextCompat.getColor(
                        baseActivity,
                        R.color.buy_page_link_background
                    )
                    val highlightBackgroundColor = ContextCompat.getColor(
                        baseActivity,
                        R.color.buy_page_link_background_highlight
                    )

                    val span = TermsSpan(
                        data = metalineData,
                        host = this,
                        normalTextColor = normalTextColor,
                        highlightTextColor = highlightTextColor,
                        normalBackgroundColor = normalBackgroundColor,
                        highlightBackgroundColor = highlightBackgroundColor
                    )

                    spannable.setSpan(
                        span,
                        metalineData.startIndex,
                        metalineData.endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {}
            }
        }

        // Clickable spans only receive taps when the TextView has a movement method, so without
        // this line TermsSpan.onClick would never run.
        termsText.movementMethod = ClickableMovementMethod()
        termsText.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the pending close-button restore so it cannot fire after dismissal.
        handler.removeCallbacksAndMessages(null)

        // The don't-show choice is saved only if the row was visible and the box is checked.
        // Leaving it unchecked does not clear a choice saved earlier.
        if (dontShowLayout.visibility == View.VISIBLE) {
            if (dontShowCheckBox.isChecked) {
                GplibPreferences.requireInstance().markDontShowWinbackAgain()
            }
        }
    }

    /**
     * If the sku has its timer disabled, the timer and hurry texts are hidden and no
     * CountDownTimer is created. Otherwise a timer ticks every second from remainingTime and
     * closes the dialog when it finishes, and the text is drawn once right away from
     * remainingTime.
     */
    private fun startCountdown() {
        if (SubscriptionManager.requireInstance().isTimerDisabled(offerSku)) {
            timerText.visibility = View.GONE
            hurryText.visibility = View.GONE
        } else {
            countDownTimer = object : CountDownTimer(remainingTime, 1000L) {
                override fun onFinish() {
                    if (isAdded) {
                        // dismissAllowingStateLoss lets the timer close the dialog even after the
                        // activity state has been saved; the isAdded check skips it once the
                        // fragment is detached.
                        dismissAllowingStateLoss()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (isAdded) {
                        updateTimerText(millisUntilFinished)
                    }
                }
            }.start()

            timerText.visibility = View.VISIBLE
            hurryText.visibility = View.VISIBLE

            updateTimerText(remainingTime)
        }
    }

    /**
     * Formats the time as zero-padded minutes and seconds, dropping leftover milliseconds: 125,900
     * ms gives 125 s, which is 2 min 5 s, shown as "02:05". Minutes are not capped at 59, so
     * 6,000,000 ms shows "100:00".
     */
    private fun updateTimerText(remainingMillis: Long) {
        val totalSecs = remainingMillis / 1000
        val minutes: Long = totalSecs / 60
        val seconds: Long = totalSecs % 60
        timerText.text = "${if (minutes < 10) "0$minutes" else "$minutes"}" +
                ":${if (seconds < 10) "0$seconds" else "$seconds"}"
    }

    /**
     * Fills the price views from the product whose id equals offerSku, and changes nothing if no
     * product matches. A subscription is shown as a discount when one of its offers has offerId
     * among its tags; it is compared with the first offer lacking that tag. Otherwise the one-time
     * purchase price is shown. A missing counterpart offer dismisses the dialog.
     */
    private fun bindOffer(productList: List<ProductDetails>) {
        val product = productList.firstOrNull { it.productId == offerSku }
        if (product != null) {
            var handled = false
            val offer = product.subscriptionOfferDetails?.firstOrNull { it.offerTags.contains(offerId) }
            if (offer != null) {
                val fullOffer = product.subscriptionOfferDetails?.firstOrNull { it.offerTags.contains(offerId).not() }
                if (fullOffer != null) {
                    var fullPrice = GPUtil.formatPrice(fullOffer, false)
                    var discountPrice = GPUtil.formatPrice(offer, false)

                    val fullPhase = fullOffer.getPaidPricingPhase()
                    val discountPhase = offer.getPaidPricingPhase()

                    // Percentage saved, based on the paid phases' micro prices: 2,990,000 against
                    // 9,990,000 gives 100 − 29.93 = 70.07 before roundPercent. The full price must
                    // be non-zero for the result to be finite.
                    val percent =
                        100.0 - ((1.0 * discountPhase.priceAmountMicros) / (1.0 * fullPhase.priceAmountMicros)) * 100.0

                    discountTitleText.text = getString(R.string.discount_title_percent, GPUtil.roundPercent(percent))
                    discountPriceText.text = discountPrice
                    fullPriceText.text =
                        "$fullPrice/${getString(R.string.price_period).lowercase(Locale.ROOT)}"
                    // The strike-through flag is OR-ed into the existing paint flags, so the other
                    // flags are kept.
                    fullPriceText.paintFlags = fullPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    priceDescText.text = getString(R.string.price_desc_discount)

                    fullPriceText.visibility = View.VISIBLE

                    if (isPromo) {
                        if (hasNonRenewing) {
                            limitedTitleText.text = getString(R.string.limited_title_promo_cancelled)
                        } else {
                            limitedTitleText.text = getString(R.string.limited_title_promo)
                        }
                    } else {
                        // A remote title is parsed as compact HTML; a null or blank one falls back
                        // to the default limited title.
                        if (!remoteTitle.isNullOrBlank()) {
                            limitedTitleText.text = Html.fromHtml(
                                remoteTitle!!,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            limitedTitleText.text = getString(R.string.limited_title_default)
                        }
                    }

                    continueButton.setOnClickListener {
                        SubscriptionManager.requireInstance().purchase2(baseActivity, offerSku)
                    }
                } else {
                    dismiss()
                }

                // Set whenever a tagged offer exists, even when the full offer was missing and
                // dismiss ran, so the one-time branch is skipped for this product.
                handled = true
            }

            if (!handled) {
                val fullOffer = product.oneTimePurchaseOfferDetails
                if (fullOffer != null) {
                    var fullPrice = GPUtil.formatOneTimePrice(fullOffer)

                    discountTitleText.text = getString(R.string.discount_title_one_time)
                    discountPriceText.text = fullPrice
                    priceDescText.text = getString(R.string.price_desc_one_time)

                    fullPriceText.visibility = View.GONE

                    // With no struck-through full price shown, the description and price are drawn
                    // larger, at 24 and 32 sp.
                    priceDescText.textSize = 24f
                    discountPriceText.textSize = 32f

                    limitedTitleText.text = getString(R.string.limited_title_one_time)

                    continueButton.setOnClickListener {
                        SubscriptionManager.requireInstance().purchase2(baseActivity, offerSku)
                    }
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Promo skus get the promo app name, or its cancelled variant once a non-renewing purchase has
     * been seen. Other skus get the app name string parsed as compact HTML.
     */
    private fun updateTitle() {
        if (isPromo) {
            if (hasNonRenewing) {
                appNameText.text = getString(R.string.app_name_promo_cancelled)
            } else {
                appNameText.text = getString(R.string.app_name_promo)
            }
        } else {
            val htmlName = requireContext().getString(
                R.string.app_name_html,
            )

            appNameText.text = Html.fromHtml(
                htmlName,
                Html.FROM_HTML_MODE_COMPACT
            )
        }
    }
}
