package com.syderix.sportunion.base;

/**
 * 无UI的页面
 * 
 */
public abstract class BaseNonUIFragment extends BaseFragment {
}
