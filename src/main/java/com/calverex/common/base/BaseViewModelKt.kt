package com.calverex.common.base
