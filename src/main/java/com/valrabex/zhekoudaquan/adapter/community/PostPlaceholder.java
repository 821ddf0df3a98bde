package com.valrabex.zhekoudaquan.adapter.community;

// ------------------------------------------------------<< PostPlaceholder >>--------------------------------------------------------------
class PostPlaceholder {
}
