package com.game.motionelf.fragment;

/**
 * A page of ActivityMotionelf's fragments[]; like the other pages it is shown through
 * switchFragmentWithData and takes its data through onData.
 */
public class CarouselFragment extends BaseFragment {
}
