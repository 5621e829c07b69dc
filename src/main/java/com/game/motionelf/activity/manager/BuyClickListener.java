/*
 * Opens one of four fixed store product pages when the matching item view of ActivityBuyHandle is
 * clicked. Each branch first asks the system to show the URL with an ACTION_VIEW intent, so an
 * installed app that handles the link opens it. If starting that intent throws, the branch falls
 * back to an in-app web view activity and passes the same URL in the "path" extra. Views other
 * than the four items are ignored.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;

class BuyClickListener implements View.OnClickListener {
	
	final ActivityBuyHandle activity;
    BuyClickListener(ActivityBuyHandle activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (v == activity.item1) {
        	// startActivity throws ActivityNotFoundException when no installed app can handle
        	// ACTION_VIEW for this URL, and the catch turns that into the in-app fallback.
        	try {
        		Intent nIntent = new Intent(Intent.ACTION_VIEW);
        		nIntent.setData(Uri.parse("https://detail.tmall.com/item.htm?id=39283029913"));
        		activity.startActivity(nIntent);
        	}catch (Exception e) {
        		// This branch falls back to ActivityWebView, while the other three items fall back
        		// to ActivityX5WebView.
        		Intent intent = new Intent(activity, ActivityWebView.class);
        		intent.putExtra("path", "https://detail.tmall.com/item.htm?id=39283029913");
        		activity.startActivity(intent);
			} 
        }
        else if (v == activity.item2) {
        	try {
        		Intent nIntent = new Intent(Intent.ACTION_VIEW);
        		nIntent.setData(Uri.parse("https://detail.tmall.com/item.htm?id=524157858679"));
        		activity.startActivity(nIntent);
        	}catch (Exception e) {
        		Intent intent = new Intent(activity, ActivityX5WebView.class);
        		intent.putExtra("path", "https://detail.tmall.com/item.htm?id=524157858679");
        		activity.startActivity(intent);
			}
        }
        else if (v == activity.item3) {
        	try {
        		Intent nIntent = new Intent(Intent.ACTION_VIEW);
        		nIntent.setData(Uri.parse("https://detail.tmall.com/item.htm?id=522589906119"));
        		activity.startActivity(nIntent);
        	}catch (Exception e) {
        		Intent intent = new Intent(activity, ActivityX5WebView.class);
        		intent.putExtra("path", "https://detail.tmall.com/item.htm?id=522589906119");
        		activity.startActivity(intent);
			}
        }
        else if (v == activity.item4) {
        	try {
        		Intent nIntent = new Intent(Intent.ACTION_VIEW);
        		nIntent.setData(Uri.parse("https://detail.tmall.com/item.htm?id=37034287027"));
        		activity.startActivity(nIntent);
        	}catch (Exception e) {
        		Intent intent = new Intent(activity, ActivityX5WebView.class);
        		intent.putExtra("path", "https://detail.tmall.com/item.htm?id=37034287027");
        		activity.startActivity(intent);
			}
        }
    }
}
