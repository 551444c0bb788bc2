/*
 * Keeps the ordered list of fragments a pager shows and swaps it to match the current share mode.
 * switchPage chooses one of four layouts. Each switch clears the list, adds singleton fragments
 * and calls notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, the pager
 * rebuilds every page after each switch. getItemId uses each fragment's hashCode, so pages are
 * keyed by fragment identity rather than by position.
 */
package com.huawei.weLink;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.media.adapter.DirectoryProvider;
import com.huawei.weLink.media.ui.ImageZoomView;
import com.huawei.weLink.meeting.MeetingShareState;

import java.util.ArrayList;

public class ContentPagerAdapter extends FragmentPagerAdapter implements DirectoryProvider
{
    /**
     * Starts with only the video fragment.
     */
    private ArrayList<BaseVideoFragment> fragments;
    private FragmentManager fragmentManager;

    public ContentPagerAdapter(FragmentManager fm)
    {
        super(fm);

        fragmentManager = fm;
        fragments = new ArrayList<BaseVideoFragment>();
        fragments.add(WLVideoFragment.getInstance());
    }

    private void switchToVideoAndBfcp()
    {
        LogUI.i("<Pager Adpter> switchVideoAndBfcpFragment");
        fragments.clear();
        // The BFCP instance is chosen by the camera flag at the moment of the switch.
        fragments.add(BfcpFragment.getInstance());
        if (MeetingShareState.getInstance().isAnnotVisible())
        {
            fragments.add(WLVideoFragment.getInstance());
        }
        notifyDataSetChanged();
    }

    private void switchToBfcpSend()
    {
        LogUI.d("[BFCP] <Pager Adpter> switchBfcpSend");
        fragments.clear();
        fragments.add(BfcpFragment.getInstance());
        notifyDataSetChanged();
    }


    /**
     * For type 1, isSendShareVideo is unboxed, so null there throws NullPointerException.
     */
    public void switchPage(int type, Boolean isSendShareVideo)
    {
        // While web recording, the current list stays as it is and the pager is not notified.
        if (AppContext.getInstance().isWebRecord())
        {
            return;
        }

        switch (type)
        {
            case 0:
                //switch to video
                switchToOnlyVideo();
                break;
            case 1:
                //switch to data conf
                switchToOnlyDataConf(isSendShareVideo);
                break;
            case 2:
                //switch to video and bfcp
                switchToVideoAndBfcp();
                break;
            case 3:
                //switch to bfcp conference
                switchToBfcpSend();
                break;
            // Unknown types change nothing and trigger no notify.
            default:
                break;
        }
    }

    @Override
    public int getCount()
    {
         return fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position)
    {
         // Out-of-range positions return -1 instead of throwing; for example, position 2 in a
         // two-item list gives -1.
         if(fragments.size() != 0 && position >= 0 && position <= fragments.size() -1 )
         {
             return fragments.get(position).hashCode();
         }
         else
         {
             return -1;
         }
    }

    @Override
    public ImageZoomView getDirectory(int position)
    {
        // Unlike getItemId, this throws IndexOutOfBoundsException for a bad position.
        return fragments.get(position);
    }

    private void switchToOnlyVideo()
    {
        LogUI.i("<Pager Adpter> switchOnlyVideoFragment");
        fragments.clear();
        fragments.add(WLVideoFragment.getInstance());
        notifyDataSetChanged();
    }

    private void switchToOnlyDataConf(boolean isSendShareVideo)
    {
        LogUI.i("<Pager Adpter> switchOnlyDataConfFragment");
        fragments.clear();
        fragments.add(DataConfFragment.getInstance());
        if (isSendShareVideo)
        {
            fragments.add(WLVideoFragment.getInstance());
        }
        notifyDataSetChanged();
    }

    public boolean containsFragment(Fragment fragment)
    {
        return fragments.contains(fragment);
    }

    public BaseVideoFragment getFragmentAt(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Forces the pager to treat every page as changed, so the items are re-fetched after each
        // switch.
        return PagerAdapter.POSITION_NONE;
    }
}
