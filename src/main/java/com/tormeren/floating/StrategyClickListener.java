/*
 * One click listener shared by the popup's close, more, category and no-again views. Each branch
 * reports event 10001 with a label, then sends handler code 0, or code 1 with a URL.
 */
package com.tormeren.floating;

import android.os.Message;
import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.floating.model.PropertyBag;

class StrategyClickListener implements android.view.View.OnClickListener {

	final StrategyPopup owner;

	StrategyClickListener(StrategyPopup outer) {
		owner = outer;
	}

	public void onClick(View view) {
		if(view== owner.closeButton){
			//统计
			BehaviourReporter.reportEvent(10001, "关闭");
			//发送退出指令
			owner.handler.sendEmptyMessage(0);
		}
		if(view== owner.moreButton){
			//统计
			BehaviourReporter.reportEvent(10001, "更多攻略");
			//发送动作指令
			Message pm = new Message();
			pm.what = 1;
			// Appends "&hidden=1" as plain text, e.g. "page?id=3" becomes "page?id=3&hidden=1"; a
			// null moreUrl yields "null&hidden=1".
			pm.obj = new StringBuilder(String.valueOf(owner.moreUrl)).append("&hidden=1").toString();
			owner.handler.sendMessage(pm);
		}

		if(view == owner.categoryButton){
			// Opening the first category makes the same markStrategyCountFour call as the no-again
			// branch.
			if(owner.selectedIndex == 0){
				AppUtils.markStrategyCountFour(FloatingConfig.currentMode);
			}
			//统计
			BehaviourReporter.reportEvent(10001, "查看详情");
			//发送动作指令
			Message pm = new Message();
			pm.what = 1;
			// The URL is the summary of the selected category, which parseConfig fills from the
			// btn value.
			pm.obj = new StringBuilder(String.valueOf(((PropertyBag)owner.categories.get(owner.selectedIndex)).getSummary())).append("&hidden=1").toString();
			owner.handler.sendMessage(pm);
		}

		if(view == owner.noAgainLayout){
			AppUtils.markStrategyCountFour(FloatingConfig.currentMode);
			//统计
			BehaviourReporter.reportEvent(10001, "不再提示");
			owner.handler.sendEmptyMessage(0);
		}
	}
}
