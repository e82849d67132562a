// Small replacement for the Kotlin Android Extensions synthetic view accessors of layout
// activity_reports: the two views that Reports uses, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_reports

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.syritia.fahs_admin.R

val Activity.reportsRecycle: RecyclerView
    get() = findViewById<RecyclerView>(R.id.reportsRecycle)!!

val Activity.add_contract: Button
    get() = findViewById<Button>(R.id.add_contract)!!
