/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): FragmentScope, the Dagger scope of the fragment components. */
package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
