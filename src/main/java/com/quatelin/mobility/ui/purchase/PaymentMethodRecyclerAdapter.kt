/*
 * Shows payment cards as selectable rows. Each row gets a brand icon, a "brand + masked number"
 * label and a radio button. A tap on the radio or the row announces the card through TextSpeaker
 * and hands it to the registered listener. Which row is checked depends on one index,
 * lastSelectedPosition, which each bind compares with its own position. The listener must be set
 * before any row is tapped, because the click handlers dereference it with !!.
 */
package com.quatelin.mobility.ui.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Card
import com.quatelin.mobility.ui.paymentcards.CardsView
import com.quatelin.utils.accessibility.TextSpeaker

class PaymentMethodRecyclerAdapter(
    private var mCards: MutableList<Card>? = ArrayList(),
            private val mView: CardsView,
            private val mDataManager: DataManager,
            private val context: Context
    ) : RecyclerView.Adapter<PaymentMethodRecyclerAdapter.ViewHolder>() {
    /**
     * Stays null until setOnPayMethodClickListener is called, so a tap before that throws a
     * NullPointerException.
     */
    private var mOnPayMethodClickListener: OnPayMethodClickListener? = null
    /**
     * Matched against card.cardType with exact, case-sensitive equality, so both "amex" and
     * "American Express" are needed to reach the same icon.
     */
    private val mVisa = "Visa"
    private val mMasterCard = "Mastercard"
    private val mAmex = "amex"
    private val mAmericanExpress = "American Express"
    private val mDiscover= "Discover"
    private val mDinersClub = "Diners Club"
    private val mJcb = "JCB"
    // -1 while no card is selected
    private var lastSelectedPosition = -1

    fun setOnPayMethodClickListener(listener: OnPayMethodClickListener) {
        mOnPayMethodClickListener =  listener
    }

    /**
     * Looks up the row's views once per inflated layout so that rebinding does not search the view
     * tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mRoot: ConstraintLayout = view.findViewById(R.id.layout_root)
        val mLastFourDigits: TextView = view.findViewById(R.id.text_last_four_digits)
        val mCreditCardTypeIcon: ImageView = view.findViewById(R.id.image_credit_card_icon)
        val mDefaultCheck: ImageView = view.findViewById(R.id.image_default_check)
        val mCardSelected: RadioButton = view.findViewById(R.id.radio_card_selected)

        init {
            mCardSelected.setOnClickListener{
                lastSelectedPosition = adapterPosition
                // A full refresh is needed so that the previously checked row is rebound,
                // unchecked, and loses " selected" from its description.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.credit_card_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only positions below getItemCount are bound, and that count is 0 when the list is null,
        // so the !! cannot fail here.
        val card = mCards!![position]
        var type =""
        holder.mCardSelected.visibility = View.VISIBLE
        // This generic label is always overwritten, because every branch below sets its own "brand
        // + number" text.
        holder.mLastFourDigits.text = mView.context.getString(R.string.msg_card_masked) + card.cardNumberMasked
        if (card.cardType == mVisa) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark)
            type = mVisa
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        } else if(card.cardType == mMasterCard) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_mastercard_dark)
            type = mMasterCard
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        } else if(card.cardType == mAmex) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark)
            type = mAmex
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        }else  if(card.cardType == mAmericanExpress) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_american_express_dark)
            type = mAmericanExpress
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        }else if(card.cardType == mDiscover) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_discover_dark)
            type = mDiscover
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        } else if(card.cardType == mDinersClub) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_diners_club_dark)
            type = mDinersClub
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        }else if(card.cardType == mJcb) {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_jcb_dark)
            type = mJcb
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        } else {
            holder.mCreditCardTypeIcon.setImageResource(R.drawable.ic_card_visa_dark)
            type = mVisa
            holder.mLastFourDigits.text = type + " " + card.cardNumberMasked
        }
        // Set on every bind because holders are recycled. Without this, a reused row would keep
        // the checked state of the card it showed before.
        holder.mCardSelected.isChecked =lastSelectedPosition == position
        // For type "Visa" and masked number "1234" on the selected row this gives "Visa ending in 1234 selected".
        holder.mLastFourDigits.contentDescription = "$type"+" ending in "+"${card.cardNumberMasked}"+(if (lastSelectedPosition == position) " selected" else "")
        holder.mCardSelected.setOnClickListener {
            accessibiltySpeaker(context,card)
            mOnPayMethodClickListener!!.onPayMethodClick(card) } //Action when check is selected
        // Tapping anywhere on the row checks the radio on screen and then does the same as a radio
        // tap.
        holder.mRoot.setOnClickListener {
            holder.mCardSelected.isChecked =true //Action when check is selected
            accessibiltySpeaker(context,card)
            mOnPayMethodClickListener!!.onPayMethodClick(card)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (mCards == null) 0 else mCards!!.size
    }

    /**
     * Speaks the desc_credit_card_select string, formatted with "<cardType> ending in <masked>".
     * The application context is passed to the shared speaker instance.
     */
    fun accessibiltySpeaker(context: Context, card: Card){
        TextSpeaker.getInstance(context.applicationContext)
            .accessibilityMessage(context.getString(R.string.desc_credit_card_select,card.cardType+" ending in "+card.cardNumberMasked))
    }

    fun getItem(position: Int): Card {
        return mCards!![position]
    }

    fun removeAt(position: Int) {
        // notifyItemRemoved lets the list animate only that row away. A position outside the list
        // makes removeAt throw IndexOutOfBoundsException.
        mCards!!.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setCards(cards: ArrayList<Card>?) {
        // A null argument throws here. The adapter keeps the caller's list itself, so later
        // changes to that list show up in the adapter.
        mCards = cards!!
        notifyDataSetChanged()
    }

    /**
     * Receives the Card of the tapped row.
     */
    interface OnPayMethodClickListener {
        fun onPayMethodClick(card: Card)
    }
}
