/*
 * Inflates the fragment_blank layout and shows it, with no data loading, listeners or state.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsaria.mobilehosp.R;

public class BlankFragment extends Fragment {

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        return view;
    }

}
