/*
 * Shows an order's details. onCreate fills the labels from string extras, paints the status badge
 * through showStatus and wires two buttons. The update button lists the four status names, and the
 * tapped index becomes the status code that setStatus posts. Only a response with data equal to 1
 * changes the shared order list and repaints the badge. The other button opens Reports for the
 * same order id.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.syritia.fahs_admin.ui.MyOrdersFragment
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * Shows the order that a row of MyOrdersFragment hands over. A status change is written into
 * MyOrdersFragment.orders at the row's position, so the list shows it on return.
 */
class PODetails : AppCompatActivity() {
    // Indexed by status: 0 new, 1 running, 2 done, 3 cancelled.
    private val statuses = arrayOf("جديد", "جاري التنفيذ", "تم التنفيذ", "ملغي")
    /**
     * Badge backgrounds, kept in the same order as statuses so that one index picks both the text
     * and the style.
     */
    private val styles =
        intArrayOf(R.drawable.new_style, R.drawable.run_style, R.drawable.don_style, R.drawable.cancel_style)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podetails)
        // Kept in a local because both click handlers capture it for their requests.
        val orderId = intent.getStringExtra("order_id")
        findViewById<TextView>(R.id.order_id).text = " رقم الطلب : #$orderId"
        findViewById<TextView>(R.id.phone).text = " رقم الجوال : " + intent.getStringExtra("phone")
        findViewById<TextView>(R.id.car_name).text = " السيارة : " + intent.getStringExtra("car_name")
        findViewById<TextView>(R.id.car_number).text = " رقم اللوحة : " + intent.getStringExtra("car_number")
        findViewById<TextView>(R.id.car_model).text = " الموديل : " + intent.getStringExtra("car_model")
        findViewById<TextView>(R.id.textView13).text = " تفاصيل السيارة : " + intent.getStringExtra("car_details")
        findViewById<TextView>(R.id.details).text = " تفاصيل الطلب : " + intent.getStringExtra("details")
        // The status arrives as text, in the same form as the codes setStatus sends.
        showStatus(intent.getStringExtra("status"))

        findViewById<Button>(R.id.update).setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(statuses) { _, which -> setStatus(orderId, which.toString()) }
                .show()
        }
        findViewById<Button>(R.id.add_contract).setOnClickListener {
            startActivity(Intent(this, Reports::class.java).putExtra("order_id", orderId))
        }
    }

    // Any status other than 0, 1 and 2 is shown as cancelled, as in the list.
    private fun showStatus(status: String?) {
        // For example, "2" picks the third name and don_style, while null, "" and "5" all land on
        // index 3.
        val index = when (status) {
            "0" -> 0
            "1" -> 1
            "2" -> 2
            else -> 3
        }
        val tvStatus = findViewById<TextView>(R.id.status)
        tvStatus.text = statuses[index]
        tvStatus.background = ContextCompat.getDrawable(this, styles[index])
    }

    /**
     * status is the decimal text of the dialog index, for example "1" for the second row.
     */
    private fun setStatus(orderId: String?, status: String) {
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()
        AndroidNetworking.post("https://backend.example/service/admin/write/update_status.php")
            .addBodyParameter("order_id", orderId)
            .addBodyParameter("status", status)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    loadingDialog.dismiss()
                    if (response.getInt("data") == 1) {
                        // The shared list is written only after the server confirms, so it never
                        // shows a status the backend refused.
                        MyOrdersFragment.orders[intent.getIntExtra("position", -1)].status = status
                        // Repaints from the same string just stored, so the badge and the list
                        // agree.
                        showStatus(status)
                        Toast.makeText(this@PODetails, "تم تغيير حالة الطلب", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this@PODetails, "لم يتم تغيير حالة الطلب", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onError(anError: ANError) {
                    loadingDialog.dismiss()
                    anError.printStackTrace()
                    Toast.makeText(this@PODetails, R.string.connection_err, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
