package com.dortemex.squirrelsleep.base

//公共仓库
interface BaseRepository
