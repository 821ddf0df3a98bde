package com.valrabex.zhekoudaquan.adapter.community;

// ------------------------------------------------------<< RankPlaceholder >>----------------------------------------------
class RankPlaceholder {
}
