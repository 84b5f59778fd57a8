/*
 * Pairs a title View with the BaseFragment it belongs to so both can be passed together, and the
 * setters replace either half on its own.
 */
package com.belvavex.overseas.scale.model;

import android.view.View;

import com.belvavex.overseas.scale.ui.base.BaseFragment;

public class FragmentTitleModel {
    private View mTitle ;
    private BaseFragment mFragment;

    /**
     * Leaves both references null until the setters are called.
     */
    public FragmentTitleModel(){

    }


    public FragmentTitleModel(View view,BaseFragment baseFragment){
        this.mTitle = view;
        this.mFragment=baseFragment;
    }



    public View getmTitle() {
        return mTitle;
    }

    public void setmTitle(View mTitle) {
        this.mTitle = mTitle;
    }

    public BaseFragment getmFragment() {
        return mFragment;
    }

    public void setmFragment(BaseFragment mFragment) {
        this.mFragment = mFragment;
    }
}
