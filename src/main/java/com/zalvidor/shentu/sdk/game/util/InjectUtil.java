/*
 * Creates an instance of the first class that carries the given annotation and lives under
 * GameSDK.COMMON_PACKAGE_NAME, as found by ClassScanner. The instance is built through the class's
 * no-argument constructor.
 */
package com.zalvidor.shentu.sdk.game.util;

import android.content.Context;

import com.zalvidor.shentu.sdk.game.GameSDK;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;

public class InjectUtil {

    /**
     * 动态注入带有注解的实现类<br>
     * 1.实现类的所在包路径必须以 com.zalvidor.shentu 开头<br>
     * 2.实现类必须提供一个无参构造函数<br>
     */
    public static Object injectObjectWithAnnotation(ClassScanner classScanner, Context context, Class<? extends Annotation> annotation) {
        try {
            List<Class<?>> sdkClsList = classScanner.getAnnotationClasses(context, GameSDK.COMMON_PACKAGE_NAME, annotation);
            if(!sdkClsList.isEmpty())
            {
                Class<?> sdkCls = null;
                // Only the first class in scan order is used, and any other annotated classes are
                // ignored.
                Iterator<Class<?>> iterator = sdkClsList.iterator();
                if(iterator.hasNext())
                {
                    sdkCls = iterator.next();
                }
                if(sdkCls != null)
                {
                    return sdkCls.newInstance();
                }
            }
        }catch (Exception e)
        {
            // Instantiation failures, such as a missing no-argument constructor, are printed and
            // the method returns null, so callers must check for null.
            e.printStackTrace();
        }
        return null;
    }
}
