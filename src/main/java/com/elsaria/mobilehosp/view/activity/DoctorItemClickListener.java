/*
 * Handles a tap on a row of MyDoctorActivity's list. The doctor at that position supplies the
 * values passed to DoctListActivity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * Opens the doctor list searched for the tapped doctor's name, from which the chat is reached.
 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener
{
    final MyDoctorActivity activity;

    DoctorItemClickListener(MyDoctorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.activity, DoctListActivity.class);

        // This writes the doctor's name into the app-wide static ThisApp.userPhone, overwriting
        // whatever it held before.
        ThisApp.userPhone = activity.adapter.getItem(position).getDoctName();
        // The user name is the doctor id with the prefix "ys_". For example, id 1024 becomes
        // "ys_1024".
        intent.putExtra("userName", "ys_" + activity.adapter.getItem(position).getDoctId());
        intent.putExtra("userNick", activity.adapter.getItem(position).getDoctName());
        intent.putExtra("itemPos", position);

        activity.startActivity(intent);
    }
}
