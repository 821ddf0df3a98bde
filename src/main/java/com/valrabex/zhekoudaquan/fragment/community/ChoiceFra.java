/*
 * Shows the editor-recommended post feed with a banner strip as a list header. initContentView
 * builds the banner view and hands clicks to ChoiceBannerListener, which leads to openBanner;
 * openBanner opens a screen chosen by the banner's type string. Each loaded ChoiceList refreshes
 * the banners before the base class handles its posts. Later pages send the id of the last loaded
 * post along with the page number.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.NumberUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.community.ChoiceList;
import com.valrabex.zhekoudaquan.bean.community.CommunityBanner;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

public class ChoiceFra extends BasePostListFra {

    /**
     * Created in initContentView and dereferenced in checkChoiceList, so content setup must come
     * before any list result.
     */
    private CommunityBannerView bannerView;

    /**
     * A null banner or an unmatched type does nothing. Most types pass the banner's extend value,
     * as a URL or id, together with its title.
     */
    void openBanner(CommunityBanner banner) {
        if (banner != null) {
            String type = banner.getType();
            if ("webview".equals(type)) {
                BrowserActivity.startActivity(getActivity(), banner.getExtend(), banner.getTitle());
            } else if ("topic_list".equals(type)) {
                CategoryListAct.startFromPushTopic(getActivity(), banner.getExtend(), banner.getTitle());
            } else if ("topic_detail".equals(type)) {
                String userId = BanTangApp.getUserSession().getUser().getUser_id();
                TopicItem topicItem = new TopicItem();
                topicItem.setId(NumberUtils.parseInt(banner.getExtend(), -1));
                String isfavorite = "0";
                // When addTopicItem returns 3, the flag passed to the topic screen becomes "1".
                // Any other return value keeps "0".
                if (3 == BanTangApp.getPushManager().addTopicItem(userId, topicItem)) {
                    isfavorite = "1";
                }
                int extend = NumberUtils.parseInt(banner.getExtend(), -1);
                // An extend that does not parse as an int yields -1, and no screen opens, although
                // addTopicItem has already been called with id -1.
                if (extend != -1) {
                    TopicInfoAct.startForResult(getActivity(), extend, 1, isfavorite);
                }
            } else if ("product_list".equals(type)) {
                ProductListAct.startPush(getActivity(), banner.getExtend(), banner.getTitle());
            } else if ("post_detail".equals(type)) {
                PostInfoAct.startById(getActivity(), banner.getExtend());
            } else if ("subject_detail".equals(type)) {
                SubjectInfoAct.startById(getActivity(), banner.getExtend());
            } else if ("appview_share".equals(type)) {
                BrowserActivity.startActivity(getActivity(), banner.getExtend(), banner.getTitle());
            } else if ("scheme_url".equals(type)) {
                BrowserActivity.startActivity(getActivity(), banner.getExtend(), banner.getTitle());
            } else if ("activity".equals(type)) {
                if (!BanTangApp.getUserSession().getUser().isLogin()) {
                    Login.start(getActivity(), false);
                } else {
                    StringBuffer extParamBuffer = new StringBuffer();
                    extParamBuffer.append("?");
                    extParamBuffer.append("random=").append(BanTangApp.getUserSession().getUser().getAccess_token());
                    extParamBuffer.append("&");
                    extParamBuffer.append("user_id=").append(BanTangApp.getUserSession().getUser().getUser_id());
                    extParamBuffer.append("&");
                    extParamBuffer.append("type=").append("2");
                    // The query goes straight after extend. For example, extend X with token T and
                    // user 7 gives X?random=T&user_id=7&type=2.
                    String url = banner.getExtend() + extParamBuffer.toString();
                    BrowserActivity.startActivity(getActivity(), url, banner.getTitle());
                }
            }
        }
    }


    @Override
    protected RequestInfo createRequest(int page, int pageSize) {
        String lastObjectId = "";
        // lastObjectId is only sent after page 0 and when the item count is an exact multiple of
        // the page size. For example, with a size of 20, 40 items send item 39's id, while 35
        // items send "".
        if (adapter != null && page != 0) {
            if (!CollectionUtils.isEmpty(adapter.getItems())
                    && (adapter.getCount() % getPageSize() == 0)) {
                lastObjectId = ((PostInfo) adapter.getItems().get(adapter.getCount() - 1))
                        .getId();
            }
        }
        return new RequestInfo(PostApi.editorRecommendList(page, pageSize, lastObjectId), ChoiceList.class);
    }

    @Override
    protected boolean checkChoiceList(ChoiceList cl) {
        // The banners are replaced before the base check, so they update whatever the base class
        // then decides about the list.
        bannerView.setBanners(cl.getElement());
        return super.checkChoiceList(cl);
    }

    @Override
    protected boolean invalidateContent(Object frameResult) {
        return checkChoiceList((ChoiceList) frameResult);
    }

    @Override
    protected void initContentView() {
        bannerView = new CommunityBannerView(getActivity());
        bannerView.setBannerClickListener(new ChoiceBannerListener(this));
        // The banner header is added before the base class sets up its list content.
        getXListView().addHeaderView(bannerView.getView());
        super.initContentView();
    }

}
