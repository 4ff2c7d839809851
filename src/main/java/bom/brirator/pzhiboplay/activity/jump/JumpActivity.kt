/*
 * Turns an incoming data URI into a screen launch: JumpUtils builds the target intent, which
 * starts directly if MainActivity is already running, or behind its parent stack otherwise, and
 * this activity then closes.
 */
package bom.brirator.pzhiboplay.activity.jump

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.TaskStackBuilder
import android.support.v7.app.AppCompatActivity
import android.util.Log
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils
import bom.hzxmkuar.pzhiboplay.activity.jump.ViewUtils
import com.brirator.pzhiboplay.Activity.MainActivity

class JumpActivity : AppCompatActivity() {
    val TAG = JumpActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        val data = intent.data
        // With no data URI nothing is launched and this activity is not finished here.
        if (data != null) {
            try {
                Log.i(TAG, "url: " + data.toString())
                val intent1 = JumpUtils.parseIntent(this, data.toString(), null)
                // A null result means the URI maps to no screen, so close without launching.
                if (intent1 == null) {
                    finish()
                    return
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (ViewUtils.isLaunchedActivity(this, MainActivity::class.java)) {
                    startActivity(intent1)
                } else {
                    // The target's declared parent stack is built first, so Back leads into the
                    // app rather than out of it.
                    TaskStackBuilder.create(this)
                            .addParentStack(intent1.component)
                            .addNextIntent(intent1)
                            .startActivities()
                }
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }

        }
    }
}
