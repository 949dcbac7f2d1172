/*
 * Shows product cards inside an inflated vertical layout, tracks which product the user has chosen
 * and starts a purchase for it. A host calls initialize to inflate the layout, then
 * setDataContainer. That call picks the product with the highest saving and wraps each card in a
 * PriceLayoutVertical that fills and recolors it. It also wires card clicks and the purchase
 * button. The chosen product lives in selectedProductData: setSelectedSku updates it, relabels the
 * purchase button and notifies productChangeListener. Purchases go through the SubscriptionManager
 * instance using the stored activity.
 */
package dravirio.soc.src.customview

import shared.text.TagNames

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton

import dravirio.soc.src.PeriodUnit
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.util.GPUtil

import hashtagmanager.app.R

class GPProDialogProductSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setDataContainer; its priceData list drives card order, the best-deal choice and the
     * starting selection.
     */
    private lateinit var data: GPProDialogProductDataContainer

    private lateinit var type: Type
    /**
     * Root of the inflated layout; every lookup for cards, badge, button and trial text goes
     * through it, so it must exist before bindPrices runs.
     */
    private lateinit var content: View

    /**
     * Product currently chosen; it stays null until bindPrices finds a starting product, and it is
     * null when priceData is empty.
     */
    private var selectedProductData: GPProDialogProductData? = null

    // Sku with the highest saving; its card carries the best-deal badge.
    private var selectedSku: String = if (isInEditMode) {
        ""
    } else {
        // Only reached outside edit mode; bindPrices later overwrites this with the best-saving
        // sku.
        SubscriptionManager.config().defaultSku
    }

    private lateinit var activity: AppCompatActivity
    /**
     * Called with the new product each time setSelectedSku actually changes the selection,
     * including the first selection made inside bindPrices.
     */
    var productChangeListener: ((GPProDialogProductData?) -> Unit)? = null

    /**
     * Must run before setDataContainer: it sets the lateinit type, activity and content that
     * bindPrices and purchaseSku read.
     */
    fun initialize(type: Type, activity: AppCompatActivity) {
        this.type = type
        this.activity = activity

        when (type) {
            Type.VERTICAL -> {
                // Passing this as root attaches the layout to this view and returns this view, so
                // content lookups search the inflated children.
                content = inflate(context, R.layout.product_selection_vertical, this)
            }
        }
    }

    /**
     * Replaces the data and rebinds every card; reading type requires initialize to have run
     * first.
     */
    fun setDataContainer(data: GPProDialogProductDataContainer) {
        this.data = data
        when (type) {
            Type.VERTICAL -> bindPrices()
        }
    }

    /**
     * Wraps one card's views with its product: the init block fills the texts once, and
     * setSelected restyles the card when the selection moves.
     */
    @Keep
    inner class PriceLayoutVertical(
        val parent: CardView,
        val tvPriceMonth: TextView,
        val tvPriceExp: TextView,
        val tvPriceSave: TextView,
        val tv_priceTotal: TextView,
        val productData: GPProDialogProductData
    ) {
        init {
            // Example: mainPriceText "4.99" with MONTH becomes "4.99" followed by the month suffix
            // string; NONE appends TagNames.NONE_PERIOD_SUFFIX instead.
            val priceText = "${productData.mainPriceText}${
                when (productData.pricePeriodUnit) {
                    GPUtil.PricePeriodUnit.WEEK -> context.getString(R.string.price_suffix_week)
                    GPUtil.PricePeriodUnit.MONTH -> context.getString(R.string.price_suffix_month)
                    GPUtil.PricePeriodUnit.NONE -> TagNames.NONE_PERIOD_SUFFIX
                }
            }"
            tvPriceMonth.text = priceText

            tvPriceExp.text = productData.description

            tvPriceSave.text = context.getString(R.string.save_format, productData.save)
            tvPriceSave.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.green
                    )
                )
            )
            tv_priceTotal.text = productData.totalPriceText
            tv_priceTotal.isVisible = true
            // Reads the outer selectedSku, so the saving label shows only on the best-saving card
            // and only when its saving is nonzero; bindPrices assigns selectedSku before creating
            // any card, so this check sees the final value.
            tvPriceSave.isVisible =
                productData.save != 0 && productData.sku == selectedSku
        }

        /**
         * Selected cards get the enabled text color and the highlighted background; others get the
         * disabled color and no background. The saving label keeps its green color either way.
         */
        fun setSelected(selected: Boolean) {
            val color = if (selected) {
                R.color.button_enabled
            } else {
                R.color.button_disabled
            }
            if (selected) {
                parent.findViewById<ViewGroup>(R.id.price_layout_background).background =
                    ContextCompat.getDrawable(
                        this@GPProDialogProductSelectionView.context,
                        R.drawable.price_selected_background
                    )
            } else {
                parent.findViewById<ViewGroup>(R.id.price_layout_background).background = null
            }
            tvPriceMonth.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, color)
                )
            )
            tvPriceExp.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, color)
                )
            )
            tv_priceTotal.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, color)
                )
            )
        }
    }

    // First product goes to the first card, second to the second, all others to the third.
    private fun priceLayoutId(data: GPProDialogProductData): Int =
        if (this.data.priceData.indexOf(data) == 0)
            /**
             * indexOf uses data-class equality, so equal products resolve to the first matching
             * card; with four or more products each later one reuses price_layout_3, and the last
             * one bound sets its texts.
             */
            R.id.price_layout_1
        else if (this.data.priceData.indexOf(data) == 1)
            R.id.price_layout_2
        else R.id.price_layout_3

    /**
     * Returns null when there is no product or no trial; otherwise a trial of 7 with DAY formats
     * "7-" plus the day unit text into free_trial_format.
     */
    private fun describeFreeTrial(data: GPProDialogProductData?): String? {
        if (data == null || data.freeTrialPeriod == null) {
            return null
        }
        val context = context
        val freeTrialPeriod = data.freeTrialPeriod
        val finalPeriodString: CharSequence = when (freeTrialPeriod.unit) {
            PeriodUnit.DAY -> context.getText(R.string.trial_unit_day)
            PeriodUnit.WEEK -> context.getText(R.string.trial_unit_week)
            PeriodUnit.MONTH -> context.getText(R.string.trial_unit_month)
            PeriodUnit.YEAR -> context.getText(R.string.trial_unit_year)
        }
        return context.getString(
            R.string.free_trial_format,
            freeTrialPeriod.count.toString() + "-" + finalPeriodString
        )
    }

    private fun bindPrices() {
        val priceData = data.priceData
        // maxByOrNull keeps the first of tied maxima; savings 0, 20, 35 pick the third sku. An
        // empty list falls back to the configured default sku.
        selectedSku = priceData.maxByOrNull {
            it.save
        }?.sku ?: SubscriptionManager.config().defaultSku
        // Prefers the best-saving product, else the first product; null only for an empty list.
        val startingProductData =
            priceData.firstOrNull {
                it.sku == selectedSku
            } ?: priceData.firstOrNull()
        // Runs before the cards are created, so the listener and button label reflect the starting
        // product first.
        setSelectedSku(startingProductData)
        // Creating each PriceLayoutVertical fills its card, so all texts are set during this
        // mapping.
        val layouts = priceData.map { price ->
            createPriceLayout(price)
        }
        val bestDeal = content.findViewById<View>(R.id.best_deal)
        val purchaseButton = content.findViewById<MaterialButton>(R.id.purchase_button)
        // Shows the free_trial_none text when the selected product has no trial.
        fun updateFreeTrialText() {
            val description = describeFreeTrial(selectedProductData)
            if (description == null) {
                content.findViewById<TextView>(R.id.tv_free_trial).text =
                    context.getString(R.string.free_trial_none)
            } else {
                content.findViewById<TextView>(R.id.tv_free_trial).text =
                    description
            }
        }
        updateFreeTrialText()
        // The button's current background is kept in its tag and restored at the cast below, so
        // this assignment must come before that line.
        purchaseButton.tag = purchaseButton.background
        purchaseButton.setOnClickListener {
            // With no selected product the purchase receives an empty sku.
            this@GPProDialogProductSelectionView.purchaseSku(selectedProductData?.sku ?: "")
        }
        // With a non-empty list the starting product is always the best-saving one, so this is
        // false only when priceData is empty.
        val showBestDeal = selectedSku == selectedProductData?.sku
        if (showBestDeal) {
            // bringToFront lifts the badge above its sibling cards so it is drawn over them.
            bestDeal.bringToFront()
        }
        bestDeal.isVisible = showBestDeal
        bestDeal.background = ContextCompat.getDrawable(
            context,
            R.drawable.best_deal_background
        )
        purchaseButton.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.green
                )
            )
        purchaseButton.background = purchaseButton.tag as Drawable
        // The first pass marks the starting card; each click then restyles all cards, shows the
        // badge only for the best-saving card and updates the selection.
        for (layout in layouts) {
            layout.setSelected(
                selectedProductData?.sku == layout.productData.sku
            )
            layout.parent.setOnClickListener {
                layouts.forEach {
                    it.setSelected(it == layout)
                }
                if (layout.productData.sku == selectedSku) {
                    bestDeal.isVisible = true
                    bestDeal.bringToFront()
                } else {
                    bestDeal.isVisible = false
                }
                setSelectedSku(layout.productData)
            }
        }
    }

    private fun createPriceLayout(data: GPProDialogProductData): PriceLayoutVertical {
        // The card is chosen by the product's position in priceData; its child views are looked up
        // inside that card only.
        val parent = content.findViewById<CardView>(priceLayoutId(data))
        val tvPriceMonth = parent.findViewById<TextView>(R.id.tv_price_month)
        val tvPriceExp = parent.findViewById<TextView>(R.id.tv_price_exp)
        val tvPriceSave = parent.findViewById<TextView>(R.id.tv_price_save)
        val tv_priceTotal = parent.findViewById<TextView>(R.id.tv_price_total)
        return PriceLayoutVertical(
            parent,
            tvPriceMonth,
            tvPriceExp,
            tvPriceSave,
            tv_priceTotal,
            data
        )
    }

    /**
     * Uses the activity stored by initialize, which must have run first.
     */
    private fun purchaseSku(sku: String) {
        SubscriptionManager.requireInstance().purchase2(
            activity,
            sku
        )
    }

    private fun setSelectedSku(productData: GPProDialogProductData?) {
        // Equal data-class values count as no change, so reselecting the same card neither
        // relabels the button nor calls the listener.
        if (selectedProductData != productData) {
            selectedProductData = productData
            val purchaseButton = content.findViewById<Button>(R.id.purchase_button)
            // Products with a free trial get the trial button label, others the plain purchase
            // label.
            purchaseButton.text = if (selectedProductData?.freeTrialPeriod == null)
                context.getString(R.string.purchase_button_text)
            else
                context.getString(R.string.purchase_button_trial_text)
            productChangeListener?.invoke(productData)
        }
    }

    enum class Type(
        val id: String
    ) {
        VERTICAL("vertical");

        override fun toString(): String = id

        companion object {
            /**
             * Unknown ids fall back to VERTICAL; toString returns the id, so a type passed through
             * toString comes back from fromId unchanged.
             */
            fun fromId(id: String): Type = values().firstOrNull {
                it.id == id
            } ?: VERTICAL
        }
    }
}
