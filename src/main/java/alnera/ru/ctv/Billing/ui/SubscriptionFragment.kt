/*
 * Builds the pack list screen: it themes its views, shows the transfer and cancel buttons only to
 * a subscriber, and asks the view model to load packs. Each packList emission replaces the
 * adapter. Tapping a row records the pack and enables Buy, and Buy hands the pack to the view
 * model before swapping in the QR screen. Load errors hide the loader and show their message.
 */
package alnera.ru.ctv.Billing.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel
import alnera.ru.ctv.databinding.FragmentSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import tv.alnera.limemetrica.base.PurchaseEntryPoint

private const val PURCHASE_ENTRY_POINT: String = "purchase_entry_point"
const val CANCEL_SUBSCRIPTION_REQUEST_KEY: String = "cancel_subscription_request_key"
private const val SHOW_BACK_BUTTON: String = "show_back_button"
private const val ALLOW_ROTATION: String = "allow_rotation"
private const val IS_KINOLENTA: String = "is_kinolenta"

/**
 * Underlines the whole string resource, from start to end, and sets it as this view's text.
 */
fun TextView.setUnderlineText(stringId: Int) {
    val text = SpannableString(resources.getString(stringId))
    text.setSpan(UnderlineSpan(), 0, text.length, 0)
    setText(text)
}

/**
 * The subscription packs on sale: a pack is chosen in the list and bought through the QR payment
 * screen, which opens in this screen's container. The kinolenta benefit is listed only when the
 * screen is opened from the kinolenta mini-app.
 */
class SubscriptionFragment : BaseFragment() {

    private var binding: FragmentSubscriptionBinding? = null
    private var viewModel: SubscriptionBuyViewModel? = null
    private var entryPoint: PurchaseEntryPoint = PurchaseEntryPoint.SubsScreen.Sidebar
    /**
     * Null until a row is tapped. Buy stays disabled until then, and a click with no pack does
     * nothing.
     */
    private var chosenPack: PackData? = null

    companion object {
        @JvmStatic
        fun newInstance(purchaseEntryPoint: PurchaseEntryPoint, isKinolenta: Boolean = false): SubscriptionFragment =
            SubscriptionFragment().apply {
                arguments = bundleOf(PURCHASE_ENTRY_POINT to purchaseEntryPoint, IS_KINOLENTA to isKinolenta)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        this.binding = binding
        // Only the arguments are read here, not saved state; a missing value keeps the Sidebar
        // default.
        entryPoint = arguments.getFromBundle(PURCHASE_ENTRY_POINT) ?: entryPoint
        val isKinolenta: Boolean = arguments.getFromBundle(IS_KINOLENTA) ?: false
        val viewModel = ManualDI.provideSubscriptionBuyViewModel(requireContext())
        this.viewModel = viewModel

        val isLightTheme = TLoader.getTheme(context)
        val textColor = ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500)
        binding.root.setBackgroundResource(if (isLightTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding.buttonBack.setImageResource(if (isLightTheme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
        binding.textViewTitle.setText(R.string.subscription_title)
        binding.textViewTitle.setTextColor(textColor)
        binding.kinolentaContainer.visibility = if (isKinolenta) View.VISIBLE else View.GONE
        binding.kinolentaDivider.visibility = binding.kinolentaContainer.visibility
        binding.buttonBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // Transferring or cancelling is offered only to a subscriber.
        val subscribed = if (ManualDI.provideBilling(requireContext()).isHaveSubscription()) View.VISIBLE else View.GONE
        binding.buttonTransfer.visibility = subscribed
        binding.buttonCancel.visibility = subscribed
        binding.buttonCancelled.visibility = View.GONE
        binding.buttonBuy.setText(R.string.subscription_buy)
        binding.buttonBuy.isEnabled = false
        binding.buttonBuy.setOnClickListener { chosenPack?.let { buy(it) } }

        binding.purchaseRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Every emission installs a fresh adapter, so the row highlight resets while chosenPack
        // and the enabled Buy button keep the earlier choice.
        viewModel.packList.observe(viewLifecycleOwner) { packs ->
            binding.progressBarLoader.visibility = View.GONE
            binding.purchaseRecyclerView.adapter = PackAdapter(packs, viewModel.isRussianLanguage(), textColor) { pack ->
                chosenPack = pack
                binding.buttonBuy.isEnabled = true
            }
        }
        // An error hides the loader and shows its message; an adapter already in place is left as
        // it is.
        viewModel.error.observe(viewLifecycleOwner) {
            binding.progressBarLoader.visibility = View.GONE
            binding.textViewSubscriptionError.text = it.message
            binding.textViewSubscriptionError.visibility = View.VISIBLE
        }
        // Runs on every view creation, so coming back to this screen from the back stack loads the
        // packs again.
        viewModel.loadPacks()

        return binding.root
    }

    private fun buy(pack: PackData) {
        // The chosen pack goes to the view model first. Then this fragment is replaced inside its
        // own container, since id is the container it was added to, and the unnamed back-stack
        // entry lets Back return here.
        viewModel?.choosePack(pack)
        parentFragmentManager.beginTransaction()
            .replace(id, GeneratingSubscriptionQrFragment.newInstance(entryPoint))
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view be collected while the fragment waits on the back
        // stack.
        binding = null
        super.onDestroyView()
    }

    /**
     * Single-choice list of packs; it keeps the highlighted position itself and reports each tap
     * through onChosen.
     */
    private class PackAdapter(
        private val packs: List<PackData>,
        private val isRussian: Boolean,
        private val textColor: Int,
        private val onChosen: (PackData) -> Unit,
    ) : RecyclerView.Adapter<PackAdapter.Holder>() {

        private var chosen = RecyclerView.NO_POSITION

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount(): Int = packs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Padding is in pixels and the text size in scaled pixels. Rows are focusable so that
            // key navigation can reach them.
            setPadding(32, 24, 32, 24)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            isFocusable = true
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val pack = packs[position]
            holder.text.text = holder.text.context.getString(
                R.string.subscription_pack_item, pack.getName(isRussian), pack.getDuration(isRussian), pack.price
            )
            holder.text.setTextColor(textColor)
            // Only the row at the chosen position gets the selection colour. Every other row is
            // reset to transparent, because holders are reused.
            holder.text.setBackgroundResource(if (position == chosen) R.color.colorSubscriptionPackSelected else android.R.color.transparent)
            holder.text.setOnClickListener {
                val previous = chosen
                // The position is read at click time rather than at bind time. Example: moving
                // from row 0 to row 2 sets chosen to 2 and rebinds rows 0 and 2, while the first
                // tap has no previous row to redraw.
                chosen = holder.bindingAdapterPosition
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(chosen)
                onChosen(pack)
            }
        }
    }
}
