/*
 * Shows a topic made of products: a ProductHeaderView and a spaced product list, built from a
 * TopicItem passed in the fragment arguments. Product taps either toggle that product's like, open
 * its detail page or open its comments, while the host's like icon toggles the topic's own like.
 * Likes are applied optimistically: flags and counts change locally and the views update before
 * the like or unlike request is sent. Type "1" means the topic and "2" a product. Both requests
 * share one task id, so a new request aborts any still pending.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpParams;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydFragment;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.adapter.topic.ProductAdapter;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;
import com.valrabex.zhekoudaquan.view.IconToastView;

public class TopicInfoSingleProductFragment extends JzydFragment implements OnItemViewClickListener, LayoutConstants
{

    private ProductAdapter adapter;
    private ProductHeaderView headerView;
    private IconToastView toastView;

    private Folder collectFolder;                     // 经过收藏操作之后当前用户追加收藏到了哪个收藏夹。
    /**
     * Product and view of the latest product like; addLike reads likingProduct for the toast icon.
     */
    private ProductItem likingProduct;
    private View likeView;
    private TopicItem topicItem;


    public static TopicInfoSingleProductFragment newInstance(Activity activity, TopicItem topicItem)
    {
        // The arguments copy the host intent's extras and add the topic, so the fragment's
        // arguments carry every intent extra along with the topic.
        Bundle b = new Bundle(activity.getIntent().getExtras());
        b.putSerializable("TopicItem", topicItem);
        return (TopicInfoSingleProductFragment) Fragment.instantiate(activity, TopicInfoSingleProductFragment.class.getName(), b);
    }

    public void bindTopic(TopicItem ti)
    {
        // Returns without storing the topic until initContentView has built the adapter and
        // header, so binding must follow view setup.
        if (ti == null || (adapter == null || headerView == null))
        {
            return;
        }


        this.topicItem = ti;
        headerView.bindData(ti.getPic(), ti.getTitle(), ti.getDesc());
        adapter.setItems(ti.getProduct());
        adapter.notifyDataSetChanged();

        // Only TopicInfoAct has the title bar's like icon; TopicInfoSingleProductActivity has none.
        if (getActivity() instanceof TopicInfoAct)
        {
            ((TopicInfoAct) getActivity()).updateFavoriteIcon(ti);
        }
    }

    @Override
    protected void initContentView()
    {
        headerView = new ProductHeaderView(getActivity());
        // Local spacing of five divider heights, used for the header gap, the footer gap and by
        // the adapter.
        int dividerHeight = this.dividerHeight * 5;
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.addHeaderView(headerView.getView());
        lv.addHeaderView(ViewUtils.createSpaceView(dividerHeight));
        lv.addFooterView(ViewUtils.createSpaceView(dividerHeight));
        adapter = new ProductAdapter(screenWidth, dividerHeight);
        adapter.setListener(this);
        lv.setAdapter(adapter);

        // The toast view is added to the fragment frame and shows the folder name after a product
        // like.
        toastView = new IconToastView(this.getActivity());
        getFragmentFrameView().addView(toastView);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        this.setContentView(ViewUtils.createListView(getActivity(), R.id.lv));

        bindTopic((TopicItem) getArguments().getSerializable("TopicItem"));
    }

    @Override
    public void onItemViewClick(int position, View view)
    {
        // A null item is ignored.
        ProductItem pi = adapter.getItem(position);
        if (pi == null)
        {
            return;
        }

        // The id of the clicked child view picks the action: the like button, the buy area or the
        // cover.
        if (view.getId() == R.id.tvLike)
        {
            toggleLike(view, pi);
        }
        else if (view.getId() == R.id.flBuyDiv)
        {
            ProductJumpUtil.openItemDetail(this.getActivity(), pi.getTitle(),
                              pi.getItem_id(), pi.getId(),
                              pi.getUrl(), pi.getPlatform());
        }
        else if (view.getId() == R.id.flCoverDiv)
        {
            CommentListAct.start(this.getActivity(), pi,
                                 true, pi.getComments(), pi.getLikes(),
                                 false, 3);
        }
    }

    private void toggleLike(View likeView, ProductItem pi)
    {
        // Users who are not logged in are sent to the login screen instead of liking.
        boolean isLogin = BanTangApp.getUserSession().getUser().isLogin();
        if (isLogin)
        {
            if (pi.islike())
            {
                cancelLike("2", pi, likeView);
                this.onUmengEvent("clickCancelCollection");
            }
            else
            {
                this.likingProduct = pi;
                this.likeView = likeView;

                // Product likes always go to box id "0", and its title is used only for the toast
                // text.
                collectFolder = new Folder();
                collectFolder.setBox_id("0");
                collectFolder.setTitle("我的喜欢");
                // The view is marked selected at once, before the request, for instant feedback.
                likeView.setSelected(true);
                addLike("0", "2", pi, likeView);
                this.onUmengEvent("clickAddToCollection");
            }
        }
        else
        {
            Login.start(getActivity(), false);
        }
    }

    private void cancelLike(String type, ProductItem pi, View view)
    {
        String id;
        HttpParams r;

        // A topic unlike needs a TopicInfoAct host for the loading icon, and takes the intent's
        // topic_id, which defaults to 0.
        if ("1".equals(type))
        {
            TopicInfoAct act = (TopicInfoAct) getActivity();
            act.showLoading(R.drawable.ic_cancel_like);

            id = getActivity().getIntent().getIntExtra("topic_id", 0) + "";

            r = ApiRequests.buildLikeDelete(id, type, topicItem.getId() + "");
        }
        else
        {
            if (pi == null)
            {
                return;
            }

            id = pi.getId() + "";
            r = ApiRequests.buildLikeRemove(id, type, topicItem.getId() + "");
        }

        // Aborts any pending like request so that only the latest one can answer.
        abortHttpTask(CancelLikeCallback.LIKE_DELETE);

        // Counts are kept as strings; for example, likes "12" becomes "11". The topic's count
        // drops for both types. If parsing fails, the rest of this block is skipped, including
        // setting AppState.isSyncing, but the view update and the request still go out.
        try
        {
            if ("1".equals(type))
            {
                topicItem.setIslike(false);
            }
            else
            {
                pi.setIslike(false);
                int likes = Integer.parseInt(pi.getLikes()) - 1;
                pi.setLikes(likes + "");
            }

            int likes = Integer.parseInt(topicItem.getLikes());
            likes -= 1;
            topicItem.setLikes(likes + "");

            AppState.isSyncing = true;
        }
        catch (Exception ignored)
        {
        }

        // The views are refreshed from the changed flags before the server replies.
        updateLikeView(type, view, pi);

        executeHttpTask(CancelLikeCallback.LIKE_DELETE, r,
                        new CancelLikeCallback(this, Result.class));
    }

    private void updateLikeView(String type, View likeView, ProductItem pi)
    {
        // Type "1" updates the host's favorite icon, and type "2" expects likeView to be a
        // TextView.
        if ("1".equals(type))
        {
            ((TopicInfoAct) getActivity()).updateFavoriteIcon(topicItem);
        }
        else if ("2".equals(type))
        {
            TextView likeTv = ((TextView) likeView);
            if(pi.islike()){
                likeTv.setText(pi.getLikes() );
                likeTv.setSelected(true);
            }else
            {
                likeTv.setSelected(false);
                // A zero count shows the like label in place of the number.
                likeTv.setText("0".equals(pi.getLikes())?"喜欢" :pi.getLikes());
            }

        }
    }

    private void addLike(String boxId, String type, final ProductItem pi, View view)
    {
        String id;
        HttpParams r;

        // A topic like needs a TopicInfoAct host for the success icon and sends the topic's
        // category.
        if ("1".equals(type))
        {
            ((TopicInfoAct) getActivity()).showLoading(R.drawable.ic_do_like_sucess);

            id = getActivity().getIntent().getIntExtra("topic_id", 0) + "";
            r = ApiRequests.buildLikeAdd(id, type,
                                         topicItem.getId() + "", topicItem.getCategory());
        }
        else
        {
            if (pi == null)
            {
                return;
            }

            // A product like goes into box boxId and always sends type "2".
            r = ApiRequests.buildLikeBoxAdd(boxId, pi.getId(), "2",
                                       topicItem.getId() + "", pi.getCategory());
        }

        abortHttpTask(CancelLikeCallback.LIKE_DELETE);

        try
        {
            if ("1".equals(type))
            {
                topicItem.setIslike(true);
            }
            else
            {
                // The toast uses the first picture of likingProduct, set by toggleLike, and wraps
                // the folder title in corner brackets, so a folder titled X shows as 「X」.
                toastView.setIconUrl(((PicItem) likingProduct.getPic().get(0)).getPic());
                toastView.setMessage(String.format("「%s」", collectFolder.getTitle()));
                toastView.show();

                pi.setIslike(true);
                int likes = Integer.parseInt(pi.getLikes()) + 1;
                pi.setLikes(likes + "");
            }

            // The topic's count rises for both types; for example, "5" becomes "6". A parse
            // failure skips the rest of this block and prints the stack trace.
            int likes = Integer.parseInt(topicItem.getLikes());
            likes += 1;
            topicItem.setLikes(likes + "");
            AppState.isSyncing = true;
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
        }

        updateLikeView(type, view, pi);

        executeHttpTask(CancelLikeCallback.LIKE_DELETE, r,
                        new AddLikeCallback(this, Result.class));

    }

    public void toggleTopicLike()
    {
        // Does nothing until bindTopic has stored a topic.
        if(topicItem == null)
        {
            return;
        }
        boolean islogin = BanTangApp.getUserSession().getUser().isLogin();
        if(islogin)
        {
            String id = "";
            if (topicItem.isIslike())
            {

                // The topic like and unlike pass a null product and view, since updateLikeView
                // uses them only for type "2".
                cancelLike("1", null, null);
                this.onUmengEvent("clickCancelCollection");
            } else
            {
                // The empty box id is not used for type "1".
                addLike(id, "1", null, null);
                this.onUmengEvent("clickAddToCollection");
            }
        } else
        {
            Login.start(getActivity(), false);
        }
    }

}
