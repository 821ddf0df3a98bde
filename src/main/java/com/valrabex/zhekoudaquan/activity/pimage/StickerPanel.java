/*
 * Controller for a horizontal sticker strip. bindView sets up the list, and the first show builds
 * the adapter from the sticker catalog. An item tap looks up that sticker and reports its drawable
 * id to the registered listener.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.ui.ViewBindingController;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.pimage.StickerAdapter;
import com.valrabex.zhekoudaquan.bean.pimage.StickerInfo;
import com.valrabex.zhekoudaquan.pimage.PImageCatalog;

public class StickerPanel extends ViewBindingController implements OnItemViewClickListener
{
	private RecyclerView recyclerView;
	private StickerAdapter stickerAdapter;
	private StickerListener stickerListener;

	public StickerPanel(Activity activityContext, View viewBinding)
	{
		super(activityContext, viewBinding);
	}

	// Created lazily so the item size can use the laid-out list height.
	private void initAdapter()
	{
		// Only the first show builds the adapter and later shows reuse it, so the item size stays
		// fixed from the height read that first time.
		if (stickerAdapter == null)
		{
			stickerAdapter = new StickerAdapter(recyclerView.getHeight());
			stickerAdapter.setStickers(PImageCatalog.getStickerList());
			stickerAdapter.setItemClickListener(this);
			recyclerView.setAdapter(stickerAdapter);
		}
	}

	@Override
	protected void bindView(View viewBinding, Object... obs)
	{
		recyclerView = (RecyclerView) viewBinding.findViewById(R.id.rvSticker);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	public void setStickerListener(StickerListener stickerListener)
	{
		this.stickerListener = stickerListener;
	}

	@Override
	public boolean show()
	{
		// The adapter is attached before the panel is shown, so the strip has content the first
		// time it appears.
		initAdapter();
		return super.show();
	}

	@Override
	public void onItemViewClick(int position, View v)
	{
		// Taps are ignored when no listener is set, and also for positions where the adapter
		// returns no sticker.
		if (stickerListener != null)
		{
			StickerInfo stickerInfo = stickerAdapter.getSticker(position);
			if (stickerInfo != null)
			{
				stickerListener.onStickerSelected(stickerInfo.getDrawableResId());
			}
		}
	}
}
