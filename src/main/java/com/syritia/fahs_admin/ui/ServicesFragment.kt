/*
 * Loads the services belonging to the provider id saved in preferences into a list, and lets each
 * row be edited or deleted. onCreateView connects the RecyclerView to an adapter that wraps the
 * fragment's own services list, then checkInternet either fetches the data or shows an alert whose
 * answer returns through onEventSelected. getServices refills that shared list in place and
 * notifies the adapter. The adapter's delete posts a removal to the server and drops the matching
 * item from the same list. The binding exists only while the view does, so the error callbacks and
 * the delete toast check _binding before using the view or context.
 */
package com.syritia.fahs_admin.ui

import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syritia.fahs_admin.AddService
import com.syritia.fahs_admin.AlertEvent
import com.syritia.fahs_admin.LoadingDialog
import com.syritia.fahs_admin.R
import com.syritia.fahs_admin.SharedClass
import com.syritia.fahs_admin.databinding.FragmentServiceBinding
import com.syritia.fahs_admin.databinding.ItemServiceBinding
import com.syritia.fahs_admin.models.Service
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import java.util.ArrayList

import org.json.JSONObject

/**
 * Implements AlertEvent so the fragment itself can be handed to showAlertWithEvent as the listener
 * for the no-connection alert.
 */
class ServicesFragment : Fragment(), AlertEvent {
    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentServiceBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter is given this very list instance, so every clear, add or remove here changes
     * what the RecyclerView shows and must be followed by a notify call.
     */
    private val services = ArrayList<Service>()
    /**
     * Assigned in onCreateView; the network callbacks and the view holders reach it through the
     * fragment.
     */
    lateinit var servicesAdapter: ServicesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentServiceBinding.inflate(inflater, container, false)
        binding.servicesRecycle.setHasFixedSize(true)
        binding.servicesRecycle.layoutManager = LinearLayoutManager(requireContext())
        servicesAdapter = ServicesAdapter(services)
        binding.servicesRecycle.adapter = servicesAdapter
        // The same AddService screen handles editing too; the action extra tells it which mode to
        // use, here "newService" and in the row's edit button "updateService".
        binding.addService.setOnClickListener {
            startActivity(
                Intent(requireActivity(), AddService::class.java)
                    .putExtra("action","newService")
            )
        }
        // Runs on every view creation, so the list is fetched again whenever the view is rebuilt.
        checkInternet()
        return binding.root
    }

    private fun checkInternet() {
        if (SharedClass.isNetworkAvailable(requireActivity())) {
            getServices()
        } else {
            // Passing this routes the user's choice in the alert back to onEventSelected.
            SharedClass.showAlertWithEvent(
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u0646\u062a\u0631\u0646\u062a",
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0627\u0646\u062a\u0631\u0646\u062a \u062a\u0627\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0644\u062f\u064a\u0643",
                requireActivity(),
                this
            )
        }
    }

    /**
     * Option 0 closes the host activity; any other option runs checkInternet again, so the alert
     * keeps reappearing until the network is available or the user leaves.
     */
    override fun onEventSelected(option: Int) {
        if (option == 0) {
            requireActivity().finish()
        } else {
            checkInternet()
        }
    }

    /**
     * Shows a loading dialog, then sends a GET whose provider_id query value is the "id" stored in
     * PrefsHelper.
     */
    private fun getServices() {
        val dialog = LoadingDialog(requireActivity())
        dialog.startLoading()
        AndroidNetworking
            .get("https://backend.example/app/api/show/products.php?provider_id=${PrefsHelper.getInstance(requireContext()).getValue("id")}")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    Log.e("from", response.getString("data"))
                    // The list is cleared before the status is read, so a status other than 1 ends
                    // with an empty list. For example, status 0 leaves zero rows after the notify
                    // below.
                    services.clear()
                    if (response.getInt("status") == 1) {
                        val jsonArray = response.getJSONArray("data")
                        // Every element must carry all nine fields read below; org.json's
                        // getString throws JSONException when a key is absent.
                        for (i in 0 until jsonArray.length()) {
                            val serviceObject = jsonArray.getJSONObject(i)
                            val id = serviceObject.getString("id")
                            val name = serviceObject.getString("name")
                            val photo = serviceObject.getString("photo")
                            val details = serviceObject.getString("details")
                            val city = serviceObject.getString("city")
                            val department = serviceObject.getString("department")
                            val rating = serviceObject.getString("rating")
                            val price = serviceObject.getString("price")
                            val city_id = serviceObject.getString("city_id")
                            val service = Service(
                                id,
                                name,
                                photo,
                                details,
                                city,
                                department,
                                rating,
                                price,
                                city_id
                            )
                            services.add(service)
                        }
                    }
                    Log.e("service", services.toString())
                    // A full refresh is used because the whole list was replaced rather than
                    // changed item by item.
                    servicesAdapter.notifyDataSetChanged()
                    dialog.dismiss()
                }

                // The dialog is dismissed before the view check, so it is closed even when the
                // view is already gone.
                override fun onError(anError: ANError) {
                    dialog.dismiss()
                    anError.printStackTrace()
                    // The view is gone when the user left before the answer arrived
                    if (_binding == null) return
                    Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Declared inner so it can use the fragment's requireActivity, requireContext and
     * startActivity.
     */
    inner class ServicesAdapter(var services: ArrayList<Service>) :
        RecyclerView.Adapter<ServicesAdapter.VH>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val itemBinding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(itemBinding)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val service = services[position]
            holder.bind(service, position)
        }

        override fun getItemCount(): Int {
            return services.size
        }

        /**
         * Posts action "deleteService" with the service id as product_id while a loading dialog is
         * shown.
         */
        private fun delete(position: Int, id: String) {
            val dialog = LoadingDialog(requireActivity())
            dialog.startLoading()
            AndroidNetworking
                .post("https://backend.example/app/admin/write/products_android.php")
                .addBodyParameter("action", "deleteService")
                .addBodyParameter("product_id", id)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // A "data" value above 0 counts as a successful delete; 0 or less leaves
                        // the list untouched and only closes the dialog.
                        if (response.getInt("data") > 0) {
                            // The bound position may be stale after earlier removals, so look the item up again
                            val index = services.indexOfFirst { it.id == id }
                            if (index >= 0) {
                                services.removeAt(index)
                                // Notifying the single removed index lets the RecyclerView shift
                                // only the rows below it instead of rebinding everything.
                                servicesAdapter.notifyItemRemoved(index)
                            }
                            if (_binding != null) Toast.makeText(requireContext(), "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u062e\u062f\u0645\u0629 \u0628\u0646\u062c\u0627\u062d", Toast.LENGTH_LONG)
                                .show()
                        }
                        dialog.dismiss()
                    }

                    override fun onError(anError: ANError) {
                        dialog.dismiss()
                        // Logs the error body, response, detail and code joined by " - ", so the
                        // failure can be told apart in the log.
                        Log.e(
                            "error",
                            anError.errorBody + " - " + anError.response + " - " + anError.errorDetail + " - " + anError.errorCode
                        )
                        if (_binding == null) return
                        Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }

        /**
         * Holds the row's views once, so binding a recycled row only sets values and listeners.
         */
        inner class VH(private val v: ItemServiceBinding) : RecyclerView.ViewHolder(v.root) {
            val view = v
            val imageView = v.imageView
            val tvName = v.name
            val tvCity = v.city
            val tvDetails = v.details
            val tvPrice = v.price
            val delete: TextView = v.delete
            val edit: TextView = v.edit
            /**
             * Listeners are set again on every bind, replacing those left from the row's previous
             * service, so each click acts on the service now shown.
             */
            fun bind(service: Service, position: Int) {
                delete.setOnClickListener {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle("\u062d\u0630\u0641")
                    builder.setMessage("\u0647\u0644 \u062a\u0648\u062f \u062d\u0630\u0641 \u0627\u0644\u062e\u062f\u0645\u0629 \u0641\u0639\u0644\u0627\u061f")
                    // The confirmation cannot be dismissed by tapping outside; the user must
                    // choose one of the two buttons.
                    builder.setCancelable(false)
                    builder.setNegativeButton("\u0644\u0627") { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.setPositiveButton("\u062d\u0633\u0646\u0627") { dialog, _ ->
                        dialog.dismiss()
                        // Passes the service id, which delete uses to find the row again when the
                        // server answers.
                        delete(position, service.id)
                    }
                    builder.show()
                }
                // The stored photo value is a file name appended to the images path.
                imageView.setImageURI("https://backend.example/images/${service.photo}")
                tvCity.text = service.city
                tvName.text = service.name
                tvDetails.text = service.details
                tvPrice.text = "${service.price} \u0631\u064a\u0627\u0644 "
                // Hands the row's fields to AddService as extras, so the edit screen receives the
                // current values of this service.
                edit.setOnClickListener {
                    val intent = Intent(requireContext(), AddService::class.java)
                    intent.putExtra("action", "updateService")
                    intent.putExtra("photo", service.photo)
                    intent.putExtra("id", service.id)
                    intent.putExtra("name", service.name)
                    intent.putExtra("details", service.details)
                    intent.putExtra("price", service.price)
                    intent.putExtra("city_id", service.city_id)

                    startActivity(intent)
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference on view destruction is what lets late network callbacks detect
        // that the view is gone.
        _binding = null
    }

}
