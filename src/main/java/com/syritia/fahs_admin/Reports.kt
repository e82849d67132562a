/*
 * Lists the documents attached to one order, read from the "order_id" extra, and lets each one be
 * opened in an outside app. onCreate connects the RecyclerView to an adapter that shares the
 * activity's reports list, then calls checkInternet. That call either fetches or shows an alert
 * whose buttons call back into onEventSelected, which retries or closes. A successful fetch
 * refills the list in place and notifies the adapter, so the list must stay the same object the
 * adapter holds.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syritia.fahs_admin.models.Report
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import kotlinx.android.synthetic.main.activity_reports.*

import org.json.JSONObject

class Reports : AppCompatActivity(), AlertEvent {
    private lateinit var reportsAdapter: ReportsAdapter
    /**
     * Filled by getReports and read by ReportsAdapter through the same reference, so it is cleared
     * and refilled, never reassigned.
     */
    private val reports = ArrayList<Report>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reports)

        reportsRecycle.setHasFixedSize(true)
        reportsRecycle.layoutManager = LinearLayoutManager(this)
        reportsAdapter = ReportsAdapter(reports)
        reportsRecycle.adapter = reportsAdapter

        // Forwards the same order_id this screen was opened with to the add-contract screen.
        add_contract.setOnClickListener {
            startActivity(
                Intent(this, AddContractActivity::class.java).putExtra(
                    "order_id",
                    intent.getStringExtra("order_id")
                )
            )
        }
        // Runs the first load; after that, loads happen only through the alert's retry button.
        checkInternet()
    }

    private fun getReports() {
        // Shown until one of the request callbacks dismisses it.
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()
        // The order_id is appended exactly as given, with no URL encoding.
        val url = "https://backend.example/app_api/api/show/documents.php?order_id=" + intent.getStringExtra("order_id")
        AndroidNetworking.get(url).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Clearing first keeps a retry or repeat load from adding duplicates of rows
                    // already shown.
                    reports.clear()
                    // Expects a top-level "data" array whose elements each have id,
                    // name_documents, url_documents and created_at, or the get calls throw.
                    val reportsJson = response.getJSONArray("data")

                    for (i in 0 until reportsJson.length()) {
                        val reportJson = reportsJson.getJSONObject(i)
                        val report = Report(
                            id = reportJson.getString("id"),
                            name_documents = reportJson.getString("name_documents"),
                            url_documents = reportJson.getString("url_documents"),
                            created_at = reportJson.getString("created_at"),
                        )

                        reports.add(report)
                    }
                    // A whole-list refresh, because the list was rebuilt from scratch.
                    reportsAdapter.notifyDataSetChanged()

                    loadingDialog.dismiss()
                }

                override fun onError(anError: ANError) {
                    loadingDialog.dismiss()
                    anError.printStackTrace()
                    Toast.makeText(this@Reports, R.string.connection_err, Toast.LENGTH_SHORT).show()
                }
            })
    }


    /**
     * Declared inner so it can use the activity's layoutInflater and startActivity.
     */
    inner class ReportsAdapter(private val reports: ArrayList<Report>) :
        RecyclerView.Adapter<ReportsAdapter.VH>() {

        inner class VH(val view: View) : RecyclerView.ViewHolder(view) {
            val imageView = view.findViewById<ImageView>(R.id.download_report)
            val tvName = view.findViewById<TextView>(R.id.report_name)
            val tvCreatedAt = view.findViewById<TextView>(R.id.created_at)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return VH(layoutInflater.inflate(R.layout.item_report, parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val report = reports[position]
            // The listener captures this position's report, so a recycled holder gets a new
            // listener for its new row on every bind.
            holder.imageView.setOnClickListener {
                // Appends url_documents to the files base path, so a value of a.pdf opens
                // .../files/a.pdf, and always asks the user to pick an app.
                startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://backend.example/files/" + report.url_documents
                            )
                        ), "Open with"
                    )
                )
            }
            holder.tvName.text = report.name_documents
            holder.tvCreatedAt.text = report.created_at
        }

        override fun getItemCount(): Int = reports.size
    }

    /**
     * Uses this activity both as the alert's host and as its AlertEvent, so the button choice
     * comes back to onEventSelected.
     */
    private fun checkInternet() {
        if (SharedClass.isNetworkAvailable(this)) {
            getReports()
        } else {
            SharedClass.showAlertWithEvent(
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u0646\u062a\u0631\u0646\u062a",
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0627\u0646\u062a\u0631\u0646\u062a \u062a\u0627\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0644\u062f\u064a\u0643",
                this,
                this
            )
        }
    }

    // 0 = exit, anything else = retry
    override fun onEventSelected(index: Int) {
        // 0 comes from the alert's negative button and 1 from its positive button.
        if (index == 0) {
            finish()
        } else {
            checkInternet()
        }
    }
}
