package com.quatelin.mobility.util.viewbinder;

import android.widget.ImageView;
import android.widget.TextView;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the views of one tripplanner_walking_item row: walk icon, expand arrow, directions and
 * distance.
 */
public class WalkItineraryItem {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_walk_directions)
    public TextView tvWalkDirections;
    @BindView(R.id.tv_walk_dist)
    public TextView tvWalkDist;
}
