/*
 * Finds classes that carry a given annotation. It lists the class names in the app's own code file
 * that start with a package prefix, loads each one with Class.forName, and keeps those whose
 * getAnnotation result is non-null. getClasses caches the loaded list in a field once it is
 * non-empty. Later calls reuse that cache even when they pass a different prefix, but the code
 * file is still read on every call.
 */
package com.zalvidor.shentu.sdk.game.util;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class ClassScanner
{
    /**
     * Cache of loaded classes, filled on the first load and reused while it is non-empty.
     */
    private List<Class<?>> allClassList;

    /**
     * 获得带有某些注解的类
     */
    public <A extends Annotation> List<Class<?>> getAnnotationClasses(Context context, String packageName, Class<A> annotaionClass) {
        List<Class<?>> ret = new ArrayList<Class<?>>();
        // Any failure, including an IOException from reading the code file, is printed, and the
        // method returns the list built so far instead of throwing.
        try
        {
            List<Class<?>> allClassList = getClasses(context, packageName);
            if(!allClassList.isEmpty())
            {
                for(Class<?> clz : allClassList)
                {
                    if(clz.getAnnotation(annotaionClass) != null)
                    {
                        ret.add(clz);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    private List<Class<?>> getClasses(Context context, String packageName) throws IOException
    {
        List<String> classPathsInDexFile = getDexFileClassNames(context, packageName);
        if(allClassList == null || allClassList.isEmpty())
        {
            allClassList = new LinkedList<Class<?>>();
            for (String classPath : classPathsInDexFile)
            {
                try
                {
                    // A class that fails to load, link or initialise is skipped, so the rest of
                    // the scan still completes.
                    Class<?> clazz = Class.forName(classPath);
                    allClassList.add(clazz);
                } catch (Exception | LinkageError e)
                {
                    e.printStackTrace();
                }
            }
        }
        return allClassList;
    }

    private List<String> getDexFileClassNames(Context context, String packageName) throws IOException
    {
        String apkPath = context.getPackageCodePath();
        DexFile df = new DexFile(apkPath);
        Enumeration<String> clazzEnums = df.entries();
        List<String> clazzNames = new ArrayList<String>();
        while (clazzEnums.hasMoreElements())
        {
            String clazzName = clazzEnums.nextElement();
            // This is a plain string prefix test, so a prefix of "com.a" also matches the class
            // "com.ab.X".
            if(clazzName.startsWith(packageName))
            {
                clazzNames.add(clazzName);
            }
        }
        df.close();
        return clazzNames;
    }
}
