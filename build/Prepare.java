// Build step run by exec-maven-plugin at generate-sources (Java single-file program).
// Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and libs/*.jar) into
// target/classes (the test-only AARs into target/test-classes), its res/ into target/aar-res. Then runs Debian's
// aapt once over src/main/res and the AARs' res, which writes the R classes to target/generated-sources/r and the
// binary resources to target/resources.ap_, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Each AAR is handled in one pass over its zip entries, and the aapt command is built only after
 * every AAR is unpacked. That is because the -S directories and --extra-packages come from that
 * loop.
 */
public class Prepare {
    /**
     * Prefixes of AAR file names that are treated as test-only. A name matches when it starts with
     * a prefix followed by a dot, so "androidx.test.core.aar" matches but "androidx.testing.aar"
     * does not. Their classes go to test-classes, and their resources never reach aapt.
     */
    static final List<String> TEST_ONLY = Arrays.asList("androidx.test", "androidx.test.espresso");
    /**
     * Passed to aapt with -I so that references to framework resources resolve against it.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and args[1] the target directory. Both are
        // required.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aars = target.resolve("aars"), classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarRes = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the package names sorted and without duplicates, so the --extra-packages
        // value is the same on every run.
        Set<String> packages = new TreeSet<>();
        // listFiles returns null when target/aars is missing or unreadable; the next two lines
        // treat that as no AARs.
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting sets the unpacking order and the order of the -S directories independently of
        // the directory listing. A class file present in two AARs ends up as the later one's copy.
        Arrays.sort(files == null ? new File[0] : files);
        for (File aar : files == null ? new File[0] : files) {
            // Only a trailing ".aar" is removed, e.g. "foo-1.0.aar" becomes "foo-1.0", which names
            // this AAR's directory under aar-res.
            String name = aar.getName().replaceAll("\\.aar$", "");
            boolean testOnly = TEST_ONLY.stream().anyMatch(g -> aar.getName().startsWith(g + "."));
            Path out = testOnly ? testClasses : classes;
            Path resOut = aarRes.resolve(name);
            boolean hasRes = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are expanded into the same output
                    // directory.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, out); }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        // The entry name keeps its "res/" prefix, so files land in
                        // aar-res/<name>/res/... and the -S path below must append "res".
                        Path p = resOut.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // The package is read with a regex over the manifest text, taking the
                            // first match. With no package attribute, pkg stays null.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
                            if (m.find()) pkg = m.group(1);
                        }
                    }
                }
            }
            // A test-only AAR contributes neither a resource directory nor a package, even when it
            // has res/.
            if (hasRes && !testOnly) {
                resDirs.add(resOut.resolve("res").toString());
                // An AAR with resources but no package still adds its res directory; it just gets
                // no --extra-packages entry.
                if (pkg != null) packages.add(pkg);
            }
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // -f overwrites existing outputs, -m creates package directories under the -J directory,
        // and --auto-add-overlay lets later -S directories add resources the first one lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-J", gen.toString(),
                "-F", apk.toString()));
        // For example, packages {a.b, c.d} become "--extra-packages a.b:c.d", so an R class is
        // also generated in each library package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path res = base.resolve("src/main/res");
        // The app's own res directory goes first, ahead of all AAR directories, and only when it
        // exists.
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // inheritIO sends aapt's output and errors to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit aborts the step before test_config.properties is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written under test-classes so that Robolectric finds it on the test classpath.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", "com.singsh.jnrjl");
        try (OutputStream o = Files.newOutputStream(config)) { props.store(o, null); }
    }

    /**
     * Copies every file entry except those under META-INF/ into out, creating parent directories.
     * The ZipInputStream is not closed here; the caller's try-with-resources closes the underlying
     * stream.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // Files.copy reads the ZipInputStream only up to the end of the current entry, so the
            // loop then continues with the next one.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
