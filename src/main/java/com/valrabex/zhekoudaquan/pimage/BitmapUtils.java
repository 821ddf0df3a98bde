/*
 * Maps a zero-based rank position to one of ten rank badge drawables, returning 0 when no badge
 * applies.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.valrabex.zhekoudaquan.R;

public class BitmapUtils {

	public static int getTopicRankIcon(int index) {
		
		switch (index) {
		case 0:
			return R.drawable.ic_community_topic_rank_1;
		case 1:
			return R.drawable.ic_community_topic_rank_2;
		case 2:
			return R.drawable.ic_community_topic_rank_3;
		case 3:
			return R.drawable.ic_community_topic_rank_4;
		case 4:
			return R.drawable.ic_community_topic_rank_5;
		case 5:
			return R.drawable.ic_community_topic_rank_6;
		case 6:
			return R.drawable.ic_community_topic_rank_7;
		case 7:
			return R.drawable.ic_community_topic_rank_8;
		case 8:
			return R.drawable.ic_community_topic_rank_9;
		case 9:
			return R.drawable.ic_community_topic_rank_10;
		// Any index outside 0–9 falls through to the 0 return, negatives included; for example,
		// index 10 yields 0.
		default:
			break;
		}
		
		return 0;
	}
}
