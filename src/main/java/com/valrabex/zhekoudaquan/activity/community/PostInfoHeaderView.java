/*
 * Builds and fills the header shown above a post's comments. createView inflates two layouts and
 * looks up their views, and bindPostInfo then copies a PostInfo into them, building one picture
 * frame per image and rebuilding product links and like avatars from the second layout.
 * bindPostInfo must run after createView, because every view field is null until bindViews sets
 * it. ExpandProductListener drives the package-visible showMoreView and expanded flag and calls
 * expandProductLinks and collapseProductLinks. Clicks on the avatar, name, follow button, pictures
 * and content are handled by the hosting activity.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.TagGroup;
import com.rentalor.ui.ViewCreatingController;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.PeasonalLikeAct;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.Picture;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.PostTagInfo;
import com.valrabex.zhekoudaquan.bean.community.Tag;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.util.ArrayList;
import java.util.List;

/** 帖子详情头部 */
public class PostInfoHeaderView extends ViewCreatingController implements LayoutConstants {

    /**
     * Holds the tag row; it is hidden when the post has no tags.
     */
    private LinearLayout           tagsContainer;
    /**
     * Receives one frame plus a 4 dp white divider per picture, and is cleared on every bind.
     */
    private LinearLayout           picContainer;

    /**
     * Looked up in the second header and emptied before each rebuild; it gets one inflated row per
     * product.
     */
    private LinearLayout           productLinkLayout;
    /**
     * Shown when the post has at least one product and hidden when it has none.
     */
    private LinearLayout           centerProductLayout;

    /**
     * Avatar strip for likers; its grandparent is the view that is hidden when the like count is
     * "0".
     */
    private LinearLayout           likeAvatarLayout;
    private AsyncImageView         avatarView;
    private View                   choiceIcon;
    private View                   officialIcon;
    private TextView               nameView;
    private TextView               timeView;
    private TextView               followView;
    private TextView               contentView;
    private TextView               likeNumView;
    /**
     * Shown only when there is more than one product; tapping it toggles the extra links.
     */
    private FrameLayout            seeMoreLayout;
    /**
     * Second inflated layout, appended inside the root; product and like views are looked up from
     * it on each bind.
     */
    private View                   secondHeader;
    /**
     * Last post passed to bindPostInfo; it is null until then, which openLikeList checks.
     */
    private PostInfo               postInfo;
    private TagGroup               tagGroup;
    /**
     * Created with this header and installed on the author avatar in bindViews.
     */
    private BitmapProcessor imageListener = new DefaultAvatarBitmapProcessor( this );
    /**
     * Package-visible so that ExpandProductListener can change its label and arrow.
     */
    TextView                                           showMoreView;
    // 控制产品链接展开状态
    boolean                        expanded;
    /**
     * Divider that is shown only when the post has no product links.
     */
    private View                   likeTopLine;

    public PostInfoHeaderView( Activity activity ) {
        super( activity );
    }

    /** 创建图片item */
    @SuppressLint( { "InflateParams" , "ClickableViewAccessibility" } )
    private FrameLayout createPictureItem( Picture picture , int position ) {
        // The frame stacks the picture and a tag overlay at full width; bindPicture later fixes
        // the real height.
        FrameLayout layout = new FrameLayout( getActivity() );
        layout.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT ) );

        AsyncImageView asyView = new AsyncImageView( getActivity() );
        // The tag carries the picture index, for example pimage_0 for the first picture.
        asyView.setTag( "pimage_" + position );
        asyView.setScaleType( ImageView.ScaleType.CENTER_CROP );
        layout.addView( asyView , new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT ) );

        TagFrameView tagView = new TagFrameView( getActivity() );
        // Each overlay gets its own listener, which holds that overlay.
        tagView.setOnClickListener( new TagToggleClickListener( this , tagView ) );
        layout.addView( tagView , new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT ) );

        bindPicture( layout , asyView , tagView , picture );
        return layout;
    }

    /** 更新图片item */
    private void bindPicture( FrameLayout layout , AsyncImageView asyView , TagFrameView tagView , Picture picture ) {
        // A null picture still gets a square, screen-width frame with no url and no tags.
        if( null == picture ) {
            bindPictureView( layout , asyView , tagView , null , null , screenWidth , screenWidth );
            return;
        }
        int picHeight;
        // The height keeps the aspect ratio at screen width: a 1000 x 500 picture on a 1080 px
        // screen gives 1080 / 2.0 = 540 px, and a zero or negative size falls back to a square.
        if( picture.getWidth() > 0 && picture.getHeight() > 0 ) {
            picHeight = ( int ) ( screenWidth / ( picture.getWidth() * 1.0f / picture.getHeight() ) );
        } else {
            picHeight = screenWidth;
        }
        bindPictureView( layout , asyView , tagView , picture.getUrl() , picture.getTagUploadInfoList() , screenWidth , picHeight );
    }

    /** 更新图片View */
    private void bindPictureView( FrameLayout layout , AsyncImageView asyView , TagFrameView tagView , String url , List<PostTagInfo> postTagInfoList , int width , int height ) {

        ViewGroup.LayoutParams layoutL = layout.getLayoutParams();
        layoutL = layout.getLayoutParams();
        // Layout is requested only when the size actually changes, so rebinding at the same size
        // avoids a relayout.
        if( width != layoutL.width || height != layoutL.height ) {
            layoutL.width = width;
            layoutL.height = height;
            layout.requestLayout();
        }

        ViewGroup.LayoutParams asyL = asyView.getLayoutParams();
        if( width != asyL.width || height != asyL.height ) {
            asyL.width = width;
            asyL.height = height;
            asyView.requestLayout();
        }

        asyView.loadBackgroundForLayout( url , R.color.app_bg_border_gray );

        // The picture's tag list goes to the overlay's tag manager; for a null picture this list
        // is null.
        tagView.getTagManager().setTagInfos( ( List<PostTagInfo> ) postTagInfoList , true );
    }

    /** 更新帖子类型标签 */
    private void bindTags( PostInfo postInfo ) {
        // The caller guarantees tags is non-null and non-empty; the names keep list order, and the
        // click listener receives the full Tag list.
        List<Tag> tags = postInfo.getTags();
        List<String> titles = new ArrayList<String>();
        for( int i = 0 ; i < tags.size() ; i++ ) {
            titles.add( tags.get( i ).getName() );
        }
        tagGroup.setTags( titles );
        tagGroup.setOnTagClickListener( new TagLinkClickListener( this , tags ) );
    }

    /**
     * Runs on every bindPostInfo against the second header, rebuilding product links before the
     * like strip; both read postInfo, so it must already be set.
     */
    private void initSubViews( View headRootView ) {
        // 初始化商品链接
        initProductLinks( headRootView );
        // 初始化点赞
        initLikeViews( headRootView );
    }

    /**
     * 更新FollowButton
     */
    private void updateFollowButton( PostInfo postInfo ) {
        // The attention type is parsed to an int; values other than 0 to 3 leave the button
        // untouched, and type 3 sets only the background.
        switch( IdConverter.toInt( postInfo.getAuthor().getAttention_type() ) ) {
        case 0:// 未关注
            followView.setBackgroundResource( R.drawable.selecter_normal_follow );
            followView.setVisibility( View.VISIBLE );
            break;
        case 1:// 我关注他
            followView.setBackgroundResource( R.drawable.selecter_normal_followed );
            followView.setVisibility( View.VISIBLE );
            break;
        case 2:// 自己
            // For the user's own post, the text is cleared and the button is removed from the
            // layout.
            followView.setText( "" );
            followView.setVisibility( View.GONE );
            break;
        case 3:// 互相关注
            followView.setBackgroundResource( R.drawable.selecter_normal_both_follow );
            break;
        }
    }

    private void initProductLinks( View headRootView ) {
        productLinkLayout = ( LinearLayout ) headRootView.findViewById( R.id.linProductLink );
        // Cleared first so that rebinding does not stack duplicate rows.
        productLinkLayout.removeAllViews();
        ViewGroup.MarginLayoutParams llp = ( ViewGroup.MarginLayoutParams ) productLinkLayout.getLayoutParams();
        // 有多条链接
        if( postInfo.getProduct().size() > 1 ) {// 添加展开更多view
            // With two or more links there is no bottom margin, the see-more control is shown and
            // the like divider is hidden.
            llp.bottomMargin = DensityUtils.dpToPx( 0 );
            ViewUtils.showView( centerProductLayout );
            ViewUtils.showView( seeMoreLayout );
            ViewUtils.hideView( likeTopLine );
        } else if( postInfo.getProduct().size() == 1 ) {
            ViewUtils.hideView( likeTopLine );
            ViewUtils.showView( centerProductLayout );
            ViewUtils.hideView( seeMoreLayout );
            llp.bottomMargin = DensityUtils.dpToPx( 10 );
        } else {
            // With no links the like divider is shown and the product area is hidden; the see-more
            // control keeps its current visibility.
            ViewUtils.showView( likeTopLine );
            llp.bottomMargin = DensityUtils.dpToPx( 0 );
            ViewUtils.hideView( centerProductLayout );
        }

        for( int i = 0 ; i < postInfo.getProduct().size() ; i++ ) {
            Product product = postInfo.getProduct().get( i );
            View productLinkView = getActivity().getLayoutInflater().inflate( R.layout.post_product_link , null );

            AsyncImageView asyProduct = ( AsyncImageView ) productLinkView.findViewById( R.id.asyProduct );
            TextView tvProductName = ( TextView ) productLinkView.findViewById( R.id.tvProductName );
            TextView tvProductPrice = ( TextView ) productLinkView.findViewById( R.id.tvProductPrice );
            TextView tvComeFrom = ( TextView ) productLinkView.findViewById( R.id.tvComeFrom );
            // Platform codes 1, 2 and 3 each get their own label and icon; any other code uses the
            // same label and icon as code 1.
            switch( IdConverter.toInt( product.getPlatform() ) ) {
            case 1:
                tvComeFrom.setText( "来自淘宝" );
                TextViewDrawables.setDrawableLeft( tvComeFrom , R.drawable.ic_topic_post_taobao );
                break;
            case 2:
                tvComeFrom.setText( "来自天猫" );
                TextViewDrawables.setDrawableLeft( tvComeFrom , R.drawable.ic_topic_post_tianmao );
                break;
            case 3:
                tvComeFrom.setText( "来自京东" );
                TextViewDrawables.setDrawableLeft( tvComeFrom , R.drawable.ic_topic_post_jd );
                break;
            default:
                tvComeFrom.setText( "来自淘宝" );
                TextViewDrawables.setDrawableLeft( tvComeFrom , R.drawable.ic_topic_post_taobao );
                break;

            }

            asyProduct.loadAsBackground( product.getPic() );
            // The title must be non-null, because it is trimmed.
            tvProductName.setText( product.getTitle().trim() );
            // A price that already contains ￥, such as "￥9.9", is shown as is; anything else,
            // including an empty price, goes through the fmt_post_link_price format.
            if( !StringUtils.isEmpty( product.getPrice() ) && product.getPrice().contains( "￥" ) ) {
                tvProductPrice.setText( product.getPrice() );
            } else {
                tvProductPrice.setText( getActivity().getString( R.string.fmt_post_link_price , product.getPrice() ) );
            }
            productLinkView.setOnClickListener( new ProductClickListener( this , product ) );
            productLinkLayout.addView( productLinkView );
            // Only the first row starts visible; expandProductLinks reveals the rest.
            if( i > 0 ) {
                ViewUtils.hideView( productLinkView );
            }
        }

    }

    /**
     * Looks up the like strip in the second header, makes the like count tappable to open the
     * liker list, then fills in the avatars.
     */
    private void initLikeViews( View headRootView ) {
        likeAvatarLayout = ( LinearLayout ) headRootView.findViewById( R.id.linLikeAvatar );
        likeNumView = ( TextView ) headRootView.findViewById( R.id.tvLikeNum );
        likeNumView.setOnClickListener( new LikeListClickListener( this ) );
        refreshLikeAvatars();
    }

    /**
     * Does nothing before a post is bound or when nobody liked it; the likes list must be an
     * ArrayList, because it is cast before being passed to PeasonalLikeAct.start.
     */
    final void openLikeList() {
        if( postInfo == null )
            return;
        ArrayList<Author> likeUsers = ( ArrayList<Author> ) postInfo.getDynamic().getLikes_users();
        if( CollectionUtils.isEmpty( likeUsers ) ) {
            return;
        }
        PeasonalLikeAct.start( getActivity() , likeUsers );
    }


    //*********************************************** 回调处理-Override *************************************************************

    @SuppressLint( "InflateParams" )
    @Override
    protected View createView( Activity activity , Object ... args ) {
        // Both layouts are inflated without a parent; the second is appended to the root so that
        // bindViews can find views from either one through the root.
        ViewGroup headRootView = ( ViewGroup ) activity.getLayoutInflater().inflate( R.layout.item_post_header , null );
        secondHeader = activity.getLayoutInflater().inflate( R.layout.item_post_second_header , null );
        headRootView.addView( secondHeader );
        bindViews( headRootView );
        return headRootView;
    }
    /** 更新帖子信息 */
    public void bindPostInfo( PostInfo postInfo ) {
        // A null post is ignored and the previous content stays on screen.
        if( postInfo == null ) {
            return;
        }
        // Stored before any sub-view reads it; the author and its nickname must be non-null, since
        // they are dereferenced and trimmed below.
        this.postInfo = postInfo;

        // A recommended flag of 1 shows the choice icon; any other value hides it.
        if( IdConverter.toInt( postInfo.getIs_recommend() ) == 1 ) {
            choiceIcon.setVisibility( View.VISIBLE );
        } else {
            choiceIcon.setVisibility( View.GONE );
        }

        // 标签
        if( null != postInfo.getTags() && postInfo.getTags().size() > 0 ) {
            bindTags( postInfo );
            tagsContainer.setVisibility( View.VISIBLE );
        } else {
            tagsContainer.setVisibility( View.GONE );
        }

        // 头像
        avatarView.loadBackground( postInfo.getAuthor().getAvatar() , R.drawable.ic_default_avatar );

        // 官方认证
        if( postInfo.getAuthor().checkOfficial() ) {
            officialIcon.setVisibility( View.VISIBLE );
        } else {
            officialIcon.setVisibility( View.GONE );
        }
        // 昵称
        nameView.setText( postInfo.getAuthor().getNickname().trim() );

        // 发布时间
        timeView.setText( postInfo.getDatestr() );

        // 关注按钮
        updateFollowButton( postInfo );
        // 内容
        contentView.setMaxLines(Integer.MAX_VALUE);
        // Empty content is replaced with a fixed caption, so the text view is never blank.
        if( StringUtils.isEmpty( postInfo.getContent() ) ) {
            contentView.setText( "分享图片" );
        } else {
            contentView.setText( postInfo.getContent() );
        }
        // 图片内容
        List<Picture> postPics = postInfo.getPics();
        // 存在图片
        if( null != postPics && postPics.size() > 0 ) {
            // Picture frames are rebuilt from scratch on each bind rather than reused.
            picContainer.removeAllViews();
            // 添加Pictures
            for( int i = 0 ; i < postPics.size() ; i++ ) {
                Picture picture = postPics.get( i );
                FrameLayout frameLayout = createPictureItem( picture , i );
                picContainer.addView( frameLayout );
                // 添加分割线
                View dividerView = new View( getActivity() );
                // A divider follows every picture, including the last, so n pictures add 2n
                // children.
                ViewGroup.MarginLayoutParams llp = new ViewGroup.MarginLayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , DensityUtils.dpToPx( 4 ) );
                dividerView.setLayoutParams( llp );
                dividerView.setBackgroundColor( Color.WHITE );
                picContainer.addView( dividerView );
            }
        }else{
            picContainer.removeAllViews();
        }
        // Product links and likes are rebuilt from the second header on every bind.
        initSubViews( secondHeader );
    }
    /**
     * Must run before any bind; the hosting activity must implement View.OnClickListener, because
     * five views cast it to use as their click handler.
     */
    public void bindViews( View headRootView ) {
        picContainer = ( LinearLayout ) headRootView.findViewById( R.id.linPics );
        tagsContainer = ( LinearLayout ) headRootView.findViewById( R.id.linTags );

        avatarView = ( AsyncImageView ) headRootView.findViewById( R.id.aivAvatar );
        choiceIcon = headRootView.findViewById( R.id.ivChoice );
        officialIcon = headRootView.findViewById( R.id.ivOfficial );
        nameView = ( TextView ) headRootView.findViewById( R.id.tvName );
        timeView = ( TextView ) headRootView.findViewById( R.id.tvTime );
        followView = ( TextView ) headRootView.findViewById( R.id.tvFollow );
        contentView = ( TextView ) headRootView.findViewById( R.id.tvContent );
        tagGroup = ( TagGroup ) headRootView.findViewById( R.id.tag );
        seeMoreLayout = ( FrameLayout ) headRootView.findViewById( R.id.linSeeMore );
        centerProductLayout = ( LinearLayout ) headRootView.findViewById( R.id.linCenterProduct );
        showMoreView = ( TextView ) headRootView.findViewById( R.id.tvShowMore );
        likeTopLine = headRootView.findViewById( R.id.likeTopLine );
        avatarView.setOnClickListener( ( View.OnClickListener ) getActivity() );
        nameView.setOnClickListener( ( View.OnClickListener ) getActivity() );
        followView.setOnClickListener( ( View.OnClickListener ) getActivity() );
        picContainer.setOnClickListener( ( View.OnClickListener ) getActivity() );
        contentView.setOnClickListener( ( View.OnClickListener ) getActivity() );
        seeMoreLayout.setOnClickListener( new ExpandProductListener( this ) );
        avatarView.setLoadListener( imageListener );
        avatarView.useBitmaps = true;
        tagGroup.setTagStyle( TitleUtil.getTypeface() );
    }

    /**
     * Shows every product link; it is called when expanding.
     */
    public void expandProductLinks() {
        for( int i = 0 ; i < productLinkLayout.getChildCount() ; i++ ) {
            ViewUtils.showView( productLinkLayout.getChildAt( i ) );
        }
    }

    /**
     * Hides all links but the first; it is called when collapsing.
     */
    public void collapseProductLinks() {
        for( int i = 1 ; i < productLinkLayout.getChildCount() ; i++ ) {
            ViewUtils.hideView( productLinkLayout.getChildAt( i ) );
        }
    }

    /**
     * Requires a bound post whose dynamic data and liker list are non-null; initLikeViews calls it
     * on each bind.
     */
    protected void refreshLikeAvatars() {

        // Avatars per row follow from screen width and dividerHeight: if screenWidth were 1080 and
        // dividerHeight 3, (1080 - 111) / 114 = 8.5, which truncates to 8.
        int maxAvatarNumPerRow = ( int ) ( ( float ) ( screenWidth - dividerHeight * 37 ) / ( dividerHeight * 38 ) );

        // At most one row is shown: the smaller of that fit and the number of likers.
        final int count = maxAvatarNumPerRow > postInfo.getDynamic().getLikes_users().size() ? postInfo.getDynamic().getLikes_users().size() : maxAvatarNumPerRow;
        String likeNumText;
        // Only the exact string "0" hides the like block, and it is the strip's grandparent that
        // is toggled, not the strip itself.
        if( "0".equals( postInfo.getDynamic().getLikes() ) ) {
            ViewUtils.hideView( ( View ) likeAvatarLayout.getParent().getParent() );
            likeNumText = "";
        } else {
            ViewUtils.showView( ( View ) likeAvatarLayout.getParent().getParent() );
            likeNumText = String.format( "%s人喜欢" , postInfo.getDynamic().getLikes() );
        }
        likeNumView.setText( likeNumText );
        // Old avatars are cleared so that rebinding does not duplicate them.
        likeAvatarLayout.removeAllViews();
        for( int i = 0 ; i < count ; i++ ) {
            Author likeUser = postInfo.getDynamic().getLikes_users().get( i );

            AsyncImageView aiv = new AsyncImageView( getActivity() );
            aiv.useBitmaps = true;
            // Each avatar is a 28 dp square with a 10 dp right gap and its own circular-crop
            // processor.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( DensityUtils.dpToPx( 28 ) , DensityUtils.dpToPx( 28 ) );
            lp.setMargins( 0 , 0 , DensityUtils.dpToPx( 10 ) , 0 );
            aiv.setLayoutParams( lp );
            aiv.setLoadListener( new LikeAvatarProcessor( this ) );
            aiv.loadBackground( likeUser.getAvatar() , R.drawable.ic_default_avatar );
            likeAvatarLayout.addView( aiv );
            // This is set on each pass, so the strip gets a click listener only when at least one
            // avatar is added.
            likeAvatarLayout.setOnClickListener( new HolderDelegateClickListener( this ) );
        }
    }
}
