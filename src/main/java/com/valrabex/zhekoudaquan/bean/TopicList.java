/*
 * Wraps an ArrayList of TopicItem in a Result.
 */
package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicList extends Result implements Serializable {

	private static final long serialVersionUID = 3593129711930556378L;

	/**
	 * The field is declared as ArrayList, so setTopicList accepts only that type, while
	 * getTopicList returns the same object typed as a List.
	 */
	private ArrayList<TopicItem> topicList;

	public List<TopicItem> getTopicList() {
	    return topicList;
    }

    public void setTopicList(ArrayList<TopicItem> topicList) {
        this.topicList = topicList;
    }
}
