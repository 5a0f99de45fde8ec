/*
 * Makes every DexFile report the classes on the JVM class path, found from the java.class.path
 * property.
 */
package com.game.sdk.host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

/**
 * Stand-in for the host's dex file: under Robolectric dalvik.system.DexFile cannot read the app, so
 * entries() lists the classes found on the JVM's class path (directories and jars, and the jars that a
 * jar's manifest Class-Path names), as the dex file of an installed app lists its classes.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Unlike the real DexFile, which lists the classes of the one file it opened, this ignores
     * that file, lists every class on the class path (duplicates included) and rereads the path on
     * each call.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> classNames = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addClassNames(new File(entry), classNames);
        }
        return Collections.enumeration(classNames);
    }

    private static void addClassNames(File classPathEntry, List<String> classNames) throws IOException {
        if (classPathEntry.isDirectory()) {
            Path root = classPathEntry.toPath();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
                        .forEach(name -> addClassName(name, classNames));
            }
        } else if (classPathEntry.isFile()) {
            try (JarFile jar = new JarFile(classPathEntry)) {
                for (JarEntry jarEntry : Collections.list(jar.entries())) {
                    addClassName(jarEntry.getName(), classNames);
                }
                Manifest manifest = jar.getManifest();
                String manifestClassPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (manifestClassPath != null) {
                    for (String entry : manifestClassPath.trim().split("\\s+")) {
                        addClassNames(new File(classPathEntry.toURI().resolve(entry)), classNames);
                    }
                }
            }
        }
    }

    private static void addClassName(String fileName, List<String> classNames) {
        if (fileName.endsWith(".class") && !fileName.endsWith("module-info.class")) {
            classNames.add(fileName.substring(0, fileName.length() - ".class".length()).replace('/', '.'));
        }
    }
}
