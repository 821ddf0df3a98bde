package com.valrabex.zhekoudaquan.adapter.community;

// ------------------------------------------------------<< CommentPlaceholder >>--------------------------------------------------------------
class CommentPlaceholder {
}
