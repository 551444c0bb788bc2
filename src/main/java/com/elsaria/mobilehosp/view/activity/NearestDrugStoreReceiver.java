/*
 * Applies a drug store picked elsewhere to NearestDrugStoreActivity. It copies the store id, name
 * and coordinates from the broadcast into the activity, shows the name and places a map marker
 * there.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NearestDrugStoreReceiver extends BroadcastReceiver
{
    final NearestDrugStoreActivity activity;

    NearestDrugStoreReceiver(NearestDrugStoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action;
        // The switch matches on the action's hashCode, and equals then confirms the exact action,
        // because different strings can share a hash.
        switch((action = intent.getAction()).hashCode())
        {
            default:
                break;

            case 1170835319:
                if(action.equals("broadcast.drugstorepopup.data.update"))
                {
                    // The ShopId extra is stored in storeName as given.
                    activity.storeName = intent.getStringExtra("ShopId");
                    activity.markerTitle = intent.getStringExtra("ShopName");
                    // Missing coordinates default to 0.0, so the marker would be placed at
                    // latitude and longitude zero.
                    activity.latitude = intent.getDoubleExtra("Latitude", 0.0D);
                    activity.longitude = intent.getDoubleExtra("Longitude", 0.0D);
                    activity.textSelectDrugStore.setText(activity.markerTitle);
                    activity.showMarker(activity.latitude, activity.longitude);
                }
                break;
        }
    }

}
