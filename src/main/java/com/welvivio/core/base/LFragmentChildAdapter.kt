package com.welvivio.core.base

import androidx.fragment.app.Fragment

/** The pages of a ViewPager2 inside [fragment]. */
class LFragmentChildAdapter(fragment: Fragment) : LFragmentAdapter(fragment)
