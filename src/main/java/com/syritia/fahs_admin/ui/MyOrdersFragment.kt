/*
 * Shows the signed-in provider's orders in a vertical list, loaded from a backend endpoint with
 * the stored "id" preference sent as provider_id. onCreateView sets up the list, the back-press
 * confirmation and the logout dialog, then calls getOrders. getOrders replaces the contents of the
 * companion-held orders list and tells the adapter to redraw. The adapter reads that same shared
 * list for its count and rows, and each row opens PODetails with the order's fields as extras. The
 * view binding exists only between onCreateView and onDestroyView, so late callbacks check
 * _binding first.
 */
package com.syritia.fahs_admin.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syritia.fahs_admin.DefaultItemDecorator
import com.syritia.fahs_admin.LoadingDialog
import com.syritia.fahs_admin.MainActivity
import com.syritia.fahs_admin.PODetails
import com.syritia.fahs_admin.R
import com.syritia.fahs_admin.databinding.FragmentMyOrdersBinding
import com.syritia.fahs_admin.databinding.ItemProviderOrderBinding
import com.syritia.fahs_admin.models.Orders
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.ligl.android.widget.iosdialog.IOSDialog

import org.json.JSONObject

class MyOrdersFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: FragmentMyOrdersBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onCreateView; onResume and the response callback in getOrders both need it to be
     * initialized before they run.
     */
    private lateinit var orderAdapter: OrderAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyOrdersBinding.inflate(inflater, container, false)
        val v = binding.root
        binding.myOrders.setHasFixedSize(true)
        binding.myOrders.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        orderAdapter = OrderAdapter()
        binding.myOrders.addItemDecoration(DefaultItemDecorator(0, 10))
        binding.myOrders.adapter = orderAdapter
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed. While registered, it replaces the default back action with a dialog whose
        // positive button finishes the whole activity and whose negative button only closes the
        // dialog.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage("هل تريد الخروج من التطبيق؟")
                    builder.setPositiveButton("نعم، تاكيد", { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    })
                    builder.setNegativeButton("الغاء", { dialog, _ ->
                        dialog.dismiss()
                    })
                    builder.show()
                }
            })
        // Confirming logout sets the phone, id and type preferences to null before MainActivity
        // starts, and this activity is finished so back does not return here.
        binding.logout.setOnClickListener {
            IOSDialog.Builder(requireContext())
                .setMessage("تسجيل الخروج")
                .setPositiveButton("خروج") { _, _ ->
                    PrefsHelper.getInstance(requireContext()).putValue("phone", null)
                    PrefsHelper.getInstance(requireContext()).putValue("id", null)
                    PrefsHelper.getInstance(requireContext()).putValue("type", null)
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }
                .setNegativeButton("الغاء", null)
                .show()
        }
        // Runs on every view creation, so coming back to this fragment from the back stack fetches
        // and refills the list again.
        getOrders()
        return v
    }

    /**
     * A LoadingDialog stays up for the request and is dismissed in both callbacks; the POST's only
     * body parameter is the stored id, sent as provider_id.
     */
    private fun getOrders() {
        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.startLoading()
        Log.e("id", PrefsHelper.getInstance(requireContext()).getValue("id"))
        AndroidNetworking.post("https://backend.example/service/admin/show/orders.php")
            .addBodyParameter(
                "provider_id",
                PrefsHelper.getInstance(requireContext()).getValue("id")
            )
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    Log.e("response", response.toString())
                    // The shared list is cleared before refilling, so a repeated load replaces the
                    // old orders instead of appending to them.
                    orders.clear()
                    // The response must hold a "data" array, and every element must carry all
                    // thirteen keys read below, because org.json's getJSONArray and getString
                    // throw when a key is absent. An empty array gives an empty list and no rows.
                    val data = response.getJSONArray("data")
                    for (i in 0 until data.length()) {
                        orders.add(
                            Orders(
                                phone = data.getJSONObject(i).getString("phone"),
                                type = data.getJSONObject(i).getString("type"),
                                provider_id = data.getJSONObject(i).getString("provider_id"),
                                detail = data.getJSONObject(i).getString("detail"),
                                products = data.getJSONObject(i).getString("products"),
                                created_at = data.getJSONObject(i).getString("created_at"),
                                status = data.getJSONObject(i).getString("status"),
                                id = data.getJSONObject(i).getString("id"),
                                car_name = data.getJSONObject(i).getString("car_name"),
                                car_number = data.getJSONObject(i).getString("car_number"),
                                car_model = data.getJSONObject(i).getString("car_model"),
                                car_details = data.getJSONObject(i).getString("car_details"),
                                department_id = data.getJSONObject(i).getString("department_id")
                            )
                        )
                    }
                    // A full refresh is used because the whole list may have changed; the loading
                    // dialog is dismissed only after the list is rebuilt.
                    orderAdapter.notifyDataSetChanged()
                    loadingDialog.dismiss()
                }

                // The dialog is dismissed before the binding check, so it closes even when the
                // toast is skipped.
                override fun onError(anError: ANError) {
                    loadingDialog.dismiss()
                    anError.printStackTrace()
                    // The view is gone when the user left before the answer arrived
                    if (_binding == null) return
                    Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Declared inner so rows can call the fragment's requireContext and startActivity; it keeps no
     * data of its own and reads the companion list.
     */
    inner class OrderAdapter : RecyclerView.Adapter<OrderAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(
                ItemProviderOrderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val order = orders[position]
            // The holder's adapter position is read at bind time, and that value is what the row
            // later sends as the "position" extra.
            holder.bind(order, holder.adapterPosition)
        }

        override fun getItemCount(): Int = orders.size

        inner class VH(private val v: ItemProviderOrderBinding) :
            RecyclerView.ViewHolder(v.root) {
            fun bind(order: Orders, adapterPosition: Int) {
                v.apply {
                    orderId.text = " رقم الطلب : #" + order.id
                    createdAt.text = order.created_at
                    phoneNumber.text = " رقم الجوال : " + order.phone
                    // Status arrives as a string. "0", "1" and "2" each pick their own label, plus
                    // the new_style, run_style and don_style drawables respectively. Any other
                    // value, such as "3", falls to the else branch and gets cancel_style.
                    when (order.status) {
                        "0" -> {
                            orderStatus.text = "جديد"
                            orderStatus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.new_style
                            )
                        }
                        "1" -> {
                            orderStatus.text = "جاري التنفيذ"
                            orderStatus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.run_style
                            )
                        }
                        "2" -> {
                            orderStatus.text = "تم التنفيذ"
                            orderStatus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.don_style
                            )
                        }
                        else -> {
                            orderStatus.text = "ملغي"
                            orderStatus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.cancel_style
                            )
                        }
                    }
                    // The listener captures this bind's order, so a tap opens PODetails with that
                    // order's phone, car fields, id, status and detail. Products, type,
                    // created_at, provider_id and department_id are not passed.
                    holder.setOnClickListener {
                        startActivity(
                            Intent(
                                requireContext(),
                                PODetails::class.java
                            ).apply {
                                putExtra("phone", order.phone)
                                putExtra("car_name", order.car_name)
                                putExtra("car_number", order.car_number)
                                putExtra("car_model", order.car_model)
                                putExtra("car_details", order.car_details)
                                putExtra("order_id", order.id)
                                putExtra("status", order.status)
                                putExtra("details", order.detail)
                                // Sends the position captured when the row was bound; for example,
                                // the third row sends 2.
                                putExtra("position", adapterPosition)
                            })
                    }
                }
            }
        }
    }

    /**
     * Redraws from the shared list on every resume, so changes made to the list while the fragment
     * was paused show up without a new request.
     */
    override fun onResume() {
        super.onResume()
        orderAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Kept in the companion object, so one list is shared by every instance of this fragment
         * and outlives any single view; both getOrders and the adapter use it.
         */
        val orders = ArrayList<Orders>()
    }

    /**
     * Clearing the binding after the view is destroyed releases the view hierarchy; the _binding
     * check in onError depends on this assignment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
