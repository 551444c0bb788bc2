/*
 * Reacts to a card picked in QuertReportMzActivity's spinner by storing its mzCard value as
 * reportType and its user card id. It then reloads, from page 1, the report list of the tab given
 * by pageOffset. A blank card id shows a toast and returns before any load, leaving loaded as it
 * was.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CardSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final QuertReportMzActivity activity;


    CardSpinnerListener(QuertReportMzActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.reportType = activity.cards.get(position).getMzCard();
        activity.userCardId = activity.cards.get(position).getUserCardId();
        if (CommonUtils.isBlank(activity.userCardId))
        {
            UiUtils.showToast(activity.activity, "\u8BF7\u5148\u9009\u62E9\u4E00\u5F20\u5C31\u8BCA\u5361");
            return;
        }
        // pageOffset 0 reloads the Lis reports and 1 the Pacs reports. Any other value loads
        // nothing but still sets loaded to true.
        switch (activity.pageOffset)
        {
        default:
            break;

        case 0:
            // The page index goes back to 1 so that the new card's list starts from its first
            // page.
            activity.lisPageIndex = 1;
            activity.loadLisReports();
            break;

        case 1:
            activity.pacsPageIndex = 1;
            activity.loadPacsReports();
            break;
        }
        activity.loaded = true;
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
