/*
 * Shows a full-screen purchase dialog: a pager of info pages with dot indicators above a product
 * selection list, plus a terms text with clickable links. newInstance stores the page content as
 * JSON and an action id in the arguments, and setUpViews reads them back. setUpViews then sizes
 * the pager and product list against the screen height and subscribes to SubscriptionManager's
 * live data. Each product emission is merged with the subscription plans, filtered to the SKU list
 * and turned into price rows for the selection view. The dialog dismisses itself when an active
 * purchase appears, when no products exist or when close is tapped, and onDismiss drops pending
 * callbacks on its handler.
 */
package dravirio.soc.src.buypage

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.ProductDetails
import dravirio.soc.src.IsoPeriod
import dravirio.soc.src.PeriodUnit
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.SubscriptionPeriod
import dravirio.soc.src.customview.GPProDialogProductData
import dravirio.soc.src.customview.GPProDialogProductDataContainer
import dravirio.soc.src.customview.GPProDialogProductSelectionView
import dravirio.soc.src.getFreeTrialPeriod
import dravirio.soc.src.getSubscriptionPeriod
import dravirio.soc.src.util.GPUtil
import hashtagmanager.app.R
import java.util.ArrayList
import java.util.UUID
import lanrozo.app.fragments.dialogs.BaseDialogFragment
import lanrozo.app.util.SpannableStringData
import lanrozo.app.util.SpannableStringType
import spans.ClickableMovementMethod
import spans.ColoredClickableSpan

class BuyPageDialog : BaseDialogFragment() {
    private lateinit var pager: ViewPager

    private lateinit var adapter: GPProDialogPagerAdapter

    private lateinit var iv_close: ImageView
    private lateinit var app_name: TextView
    private lateinit var terms: TextView
    private lateinit var cancelAnyTime: TextView

    private lateinit var ly_dots: LinearLayout
    private lateinit var lyProducts: GPProDialogProductSelectionView

    private lateinit var proLayoutType: GPProDialogProductSelectionView.Type

    /**
     * Counts the emissions received by onProductsLoaded; it is incremented after every call,
     * whether or not that emission was shown.
     */
    private var loadCount = 0

    private lateinit var content: GPProDialogInfoContainer

    /**
     * Action id read from the arguments; it picks the starting pager page and is passed on by
     * trackImpression. It is empty when the argument is absent.
     */
    private lateinit var from: String

    /**
     * Holds one indicator view per info page, in page order, and pageChangeListener indexes into
     * it by page position.
     */
    private val dots = ArrayList<AppCompatImageView>()

    private var firstLoad = true

    /**
     * Carries the delayed close-button reveal; onDismiss clears it so that callback does not run
     * after the dialog closes.
     */
    private val handler = Handler()

    override fun getTheme(): Int = R.style.FullScreenDialog

    /**
     * A fresh random value for each instance, so no two dialogs share it.
     */
    override val title: String = UUID.randomUUID().toString()

    override val layoutResId: Int = R.layout.buy_page_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
    }

    override fun setUpViews() {
        val gson = GPUtil.gson()
        // Reverses the JSON written by newInstance; this must run before the pager and dots read
        // content.
        content = gson.fromJson(arguments?.getString("content"), GPProDialogInfoContainer::class.java)
        from = arguments?.getString("actionId") ?: ""

        pager = rootView.findViewById(R.id.pager)
        iv_close = rootView.findViewById(R.id.close)
        app_name = rootView.findViewById(R.id.app_name)
        ly_dots = rootView.findViewById(R.id.dots_layout)
        terms = rootView.findViewById(R.id.terms)
        lyProducts = rootView.findViewById(R.id.products)
        cancelAnyTime = rootView.findViewById(R.id.cancel_any_time)

        // The layout type comes from the callback's language value and decides both the selection
        // view's layout and which SKUs getSkuList returns.
        proLayoutType = GPProDialogProductSelectionView.Type.fromId(SubscriptionManager.requireInstance().socCallback.language)
        lyProducts.initialize(proLayoutType, baseActivity)
        setupTermsText()

        // Share the free screen height between the info pager and the product list
        val statusBarHeight = GPUtil.statusBarHeight()
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels - statusBarHeight
        val maxProductHeight = GPUtil.dp(156)
        var productHeight = GPUtil.dp(260)

        // The content limit works out to availableHeight plus 4dp. Example in dp: screen 800 and
        // available 500 give maxContentHeight 504 and diff 800 - 260 - 156 = 384. Since 504
        // exceeds 384 and 384 is over 100, the pager gets 384 and the product list keeps 260.
        val maxContentHeight = GPUtil.availableHeight() - GPUtil.dp(16 + 8) + GPUtil.dp(28)
        val diff = screenHeight - productHeight - maxProductHeight
        var contentHeight = maxContentHeight

        // If the content cannot fit, it shrinks to the leftover space only when that space is over
        // 100dp; otherwise it keeps its full height. If it fits, spare room grows the product list
        // by at most 100dp: screen 1000 and available 400 give diff2 440, so productHeight becomes
        // min(440, 360) = 360.
        if (maxContentHeight > diff) {
            if (diff > GPUtil.dp(100)) {
                contentHeight = diff
            }
        } else {
            val diff2 = screenHeight - maxContentHeight - maxProductHeight
            if (diff2 > productHeight) {
                productHeight = Math.min(diff2, productHeight + GPUtil.dp(100))
            }
        }

        lyProducts.layoutParams.height = productHeight
        lyProducts.requestLayout()

        pager.layoutParams.height = contentHeight
        pager.requestLayout()

        adapter = GPProDialogPagerAdapter(childFragmentManager, content, contentHeight)
        pager.adapter = adapter
        // Keeps up to five pages alive beside the current one, or fewer when there are fewer
        // pages.
        pager.offscreenPageLimit = if (content.list.size < 5) content.list.size else 5
        pager.currentItem = 0

        // Only a positive index moves the pager; zero or a negative value keeps the first page.
        var index = content.getIndexForActionId(from)
        if (index > 0) {
            pager.currentItem = index
        }

        // Runs after currentItem is set, so the dot for the starting page is drawn as selected.
        setupDots(content)

        // Fires on each product selection. A null selection clears the trial from the title and
        // checks ownership against an empty SKU.
        lyProducts.productChangeListener = { data ->
            updateTitle(data?.freeTrialPeriod)
            val sku = data?.sku ?: ""
            if (SubscriptionManager.requireInstance().ownsProduct(sku)) {
                cancelAnyTime.text = baseActivity.getString(R.string.cancel_any_time)
            } else {
                cancelAnyTime.text = baseActivity.getString(R.string.cancel_anytime_disabled)
            }
        }
        iv_close.setOnClickListener { onCloseClicked(it) }

        // Both observers are tied to this fragment's lifecycle and stop delivering once it is
        // destroyed. Any emission of purchasesReady rechecks the active purchases, whatever its
        // value.
        SubscriptionManager.requireInstance().purchasesReady.observe(
            this
        ) { onStateChanged(it) }
        SubscriptionManager.requireInstance().purchaseProductPlans.observe(
            this
        ) { onProductsLoaded(it) }

        val rateCallbacks = SubscriptionManager.requireInstance().socCallback
        // A non-negative timestamp is a delay in milliseconds before the close button appears.
        // Until then the button is hidden, and back presses or outside taps do not cancel. A value
        // of zero posts the reveal right away.
        if (rateCallbacks.timestamp >= 0) {
            iv_close.visibility = View.GONE
            isCancelable = false
            handler.postDelayed({ showCloseButton() }, rateCallbacks.timestamp)
        }

        // Posted to a separate main-looper handler that onDismiss does not clear, so
        // trackImpression checks isAdded itself.
        Handler(Looper.getMainLooper()).postDelayed({ trackImpression() }, 300)
    }

    private fun onProductsLoaded(skuDetails: Map<String, ProductDetails>) {
        // On an empty map the error is reported and the dialog closes instead of showing an empty
        // list.
        if (firstLoad || loadCount > 0) {
            if (skuDetails.isEmpty()) {
                SubscriptionManager.requireInstance().socCallback.reportError(Exception("no products defined"))
                dismiss()
            } else {
                val oneTimeDetails = skuDetails.values.toList()
                // Subscription plans are read once from the current value of purchasePlans rather
                // than observed. When present, they are added after the emitted products.
                val subscriptionDetails = SubscriptionManager.requireInstance().purchasePlans.value?.values?.toList()
                val details = ArrayList<ProductDetails>()

                details.addAll(oneTimeDetails)

                if (subscriptionDetails != null) {
                    details.addAll(subscriptionDetails)
                }

                populateProducts(details)
            }
        }

        ++loadCount
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    /**
     * The state value is ignored; any non-empty active purchase data closes the dialog.
     */
    private fun onStateChanged(state: Boolean?) {
        if (SubscriptionManager.requireInstance().getActivePurchaseData().isNotEmpty()) {
            dismiss()
        }
    }

    /**
     * Returns the callback's three product ids in the order their rows are shown. The when has a
     * single branch, VERTICAL.
     */
    private fun getSkuList(): List<String> {
        return when (proLayoutType) {
            GPProDialogProductSelectionView.Type.VERTICAL -> {
                val rates = SubscriptionManager.requireInstance().socCallback
                listOf(rates.version_name, rates.region, rates.country)
            }
        }
    }

    private fun populateProducts(skuDetailsList: List<ProductDetails>) {
        val dataList = GPProDialogProductDataContainer()
        val skuList = getSkuList()
        // filtered only decides the price unit. If any listed product's first offer bills weekly,
        // every subscription row is priced per week; otherwise per month.
        val filtered = skuDetailsList.filter { skuList.contains(it.productId) }
        val period = filtered.firstOrNull { it.subscriptionOfferDetails?.get(0)?.let { offer -> offer.getSubscriptionPeriod() } == SubscriptionPeriod.WEEK }
        val selectedPeriod = if (period == null) GPUtil.PricePeriodUnit.MONTH else GPUtil.PricePeriodUnit.WEEK

        // Rows follow getSkuList order, and ids with no matching details add no row.
        for (i in skuList) {
            // An owned product shows its one-time price with zero savings, the NONE unit and no
            // trial. An owned id without one-time offer details adds no row.
            if (SubscriptionManager.requireInstance().ownsProduct(i)) {
                val details = skuDetailsList.firstOrNull { it.productId == i }?.oneTimePurchaseOfferDetails
                if (details != null) {
                    val priceText = GPUtil.formatOneTimePrice(details)
                    dataList.priceData.add(GPProDialogProductData(i, baseActivity.getString(R.string.one_time_label), "", priceText, 0, GPUtil.PricePeriodUnit.NONE, null))
                }
            } else {
                // For an unowned product, a product with no subscription offers is skipped through
                // continue.
                val details = skuDetailsList.firstOrNull { it.productId == i }?.subscriptionOfferDetails
                // Prefer the free trial offer, fall back to the first one
                val offer = details?.firstOrNull { it.offerTags.contains("freetrial") } ?: details?.get(0) ?: continue

                val priceText = GPUtil.formatPrice(offer, true, selectedPeriod)
                val descriptor = GPUtil.formatRecurringPrice(offer, false)
                val periodText = getPeriodLabel(offer)
                // The product whose id equals the callback's country value supplies the comparison
                // offer for the savings figure; when it is absent, null is passed.
                val monthlyProduct = skuDetailsList.firstOrNull { it.productId == SubscriptionManager.requireInstance().socCallback.country }
                val monthlyOffer = monthlyProduct?.subscriptionOfferDetails?.get(0)

                val savePercent = GPUtil.savingsPercent(offer, monthlyOffer)
                val freeTrial = offer.getFreeTrialPeriod()

                dataList.priceData.add(GPProDialogProductData(i, periodText, priceText, descriptor, savePercent, selectedPeriod, freeTrial))
            }
        }

        lyProducts.setDataContainer(dataList)
    }

    /**
     * The when covers each SubscriptionPeriod value, so every period maps to exactly one string.
     */
    private fun getPeriodLabel(offer: ProductDetails.SubscriptionOfferDetails): String {
        return when (offer.getSubscriptionPeriod()) {
            SubscriptionPeriod.YEAR -> baseActivity.getString(R.string.period_year)
            SubscriptionPeriod.SIX_MONTH -> baseActivity.getString(R.string.period_six_months)
            SubscriptionPeriod.MONTH -> baseActivity.getString(R.string.period_month)
            SubscriptionPeriod.WEEK -> baseActivity.getString(R.string.period_week)
        }
    }

    /**
     * Runs from the handler after the delay; the isAdded check avoids touching views once the
     * fragment is detached.
     */
    private fun showCloseButton() {
        if (isAdded) {
            isCancelable = true
            iv_close.visibility = View.VISIBLE
        }
    }

    private fun trackImpression() {
        if (isAdded) {
            SubscriptionManager.requireInstance().socCallback.setPlanName(from)
        }
    }

    /**
     * Builds 8dp dots spaced 4dp apart, with the current page's dot selected. Clearing the
     * listeners first leaves pageChangeListener as the pager's only listener. A single page hides
     * the dot row.
     */
    private fun setupDots(info: GPProDialogInfoContainer) {
        ly_dots.removeAllViews()
        for (i in info.list.indices) {
            val img = AppCompatImageView(requireContext())
            img.scaleType = ImageView.ScaleType.FIT_XY
            val lp = LinearLayout.LayoutParams(GPUtil.dp(8), GPUtil.dp(8))
            if (i != 0) {
                lp.marginStart = GPUtil.dp(4)
            }
            img.layoutParams = lp
            if (i == pager.currentItem) {
                img.setImageResource(R.drawable.dot_selected)
            } else {
                img.setImageResource(R.drawable.dot_unselected)
            }
            ly_dots.addView(img)
            dots.add(img)
        }
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(pageChangeListener)
        if (info.list.size == 1) {
            ly_dots.visibility = View.GONE
        } else {
            ly_dots.visibility = View.VISIBLE
        }
    }

    private fun setupTermsText() {
        var term = getString(R.string.terms_text)

        val spans = ArrayList<SpannableStringData>()

        // For each span type, extractSpan is called until it returns null. Each hit yields the
        // shortened text plus the span data, so all markers of every type are stripped before the
        // SpannableString is built.
        for (value in SpannableStringType.values()) {
            var res = GPUtil.extractSpan(term, value)
            while (res != null) {
                spans.add(res.second)
                term = res.first

                res = GPUtil.extractSpan(term, value)
            }
        }

        val termsString = SpannableString(term)
        for (item in spans) {
            // Only CLICKABLE spans are applied; data of other types is collected but never set on
            // the text.
            if (item.type == SpannableStringType.CLICKABLE) {
                termsString.setSpan(
                    TermsSpan(
                        item,
                        this,
                        ContextCompat.getColor(baseActivity, R.color.span_text),
                        ContextCompat.getColor(baseActivity, R.color.span_link),
                        ContextCompat.getColor(baseActivity, R.color.span_pressed_text),
                        ContextCompat.getColor(baseActivity, R.color.span_pressed_link)
                    ),
                    item.startIndex,
                    item.endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Without a movement method, the TextView would not pass touches on to the clickable
        // spans.
        terms.movementMethod = ClickableMovementMethod()
        terms.text = termsString
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Marks as selected only the dot whose index equals the new page.
        override fun onPageSelected(position: Int) {
            for (i in 0 until dots.size) {
                if (position == i) {
                    dots[i].setImageResource(R.drawable.dot_selected)
                } else {
                    dots[i].setImageResource(R.drawable.dot_unselected)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Keeps the dialog so that baseActivity is read at click time. Span ids 1, 2 and 3 start
     * purchase, upgrade and restore through the callback; any other id does nothing.
     */
    private class TermsSpan(private val data: SpannableStringData, private val dialog: BuyPageDialog, textColor: Int, linkColor: Int, pressedTextColor: Int, pressedLinkColor: Int) : ColoredClickableSpan(textColor, linkColor, pressedTextColor, pressedLinkColor, false) {
        override fun onClick(widget: View) {
            when (data.spanId) {
                1 -> {
                    SubscriptionManager.requireInstance().socCallback.launchPurchase(dialog.baseActivity)
                }
                2 -> {
                    SubscriptionManager.requireInstance().socCallback.launchUpgrade(dialog.baseActivity)
                }
                3 -> {
                    SubscriptionManager.requireInstance().socCallback.launchRestore(dialog.baseActivity)
                }
            }
        }
    }

    /**
     * Given a trial period such as count 7 with unit DAY, the title becomes app_name_with_period
     * filled with "7-" followed by the day unit text. Without a trial, the plain app name is
     * parsed as compact HTML.
     */
    private fun updateTitle(period: IsoPeriod?) {
        if (period != null) {
            var unit: CharSequence = ""

            when (period.unit) {
                PeriodUnit.DAY -> {
                    unit = requireContext().getText(R.string.unit_day)
                }
                PeriodUnit.MONTH -> {
                    unit = requireContext().getText(R.string.unit_month)
                }
                PeriodUnit.WEEK -> {
                    unit = requireContext().getText(R.string.unit_week)
                }
                PeriodUnit.YEAR -> {
                    unit = requireContext().getText(R.string.unit_year)
                }
            }

            app_name.text = requireContext().getString(R.string.app_name_with_period, "${period.count}-$unit")
        } else {
            app_name.text = Html.fromHtml(requireContext().getString(R.string.app_name), Html.FROM_HTML_MODE_COMPACT)
        }
    }

    companion object {
        /**
         * Stores content as JSON under "content" and the action id under "actionId". setUpViews
         * reads both keys back, so the names must match.
         */
        fun newInstance(content: GPProDialogInfoContainer, from: String): BuyPageDialog {
            val dialog = BuyPageDialog()
            val b = Bundle()
            b.putString("content", GPUtil.gson().toJson(content))
            b.putString("actionId", from)
            dialog.arguments = b
            return dialog
        }
    }
}
