/*
 * Unpacks every listed AAR, then runs aapt once over the app's res and the patched res folders
 * collected on the way, then derives one R per library package from the R that aapt wrote. The
 * loop fills two pieces of shared state, resDirs and packages, and everything after aapt reads
 * them. Each step reads files written by the one before, so the order cannot change. Relative
 * paths here and in the aapt command resolve against the working directory, so the tool has to run
 * from the project root.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by Maven in generate-sources (no Gradle here): unpacks the AARs listed by
 * maven-dependency-plugin (their classes into target/classes, test-only ones into
 * target/test-classes), patches copies of their res for Debian's aapt v1, runs aapt to make R and
 * the resource APK, gives each library package an R that extends the app's, and writes
 * Robolectric's test_config.properties.
 * Arguments: the target folder and the folder for generated R sources.
 */
public class PrepareAndroid {
  /**
   * aapt writes this package's R under gen, and the package is dropped from the library set so no
   * generated R replaces it.
   */
  static final String APP = "com.albevex.mdmh";
  /**
   * Framework resources that aapt links against through -I.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]).toAbsolutePath(), gen = Paths.get(args[1]).toAbsolutePath();
    // Both files hold AAR paths joined by the platform path separator.
    List<String> main = paths(target.resolve("aars-main.txt"));
    List<String> all = paths(target.resolve("aars-all.txt"));
    List<String> resDirs = new ArrayList<>();
    // Sorted and free of duplicates, so two AARs declaring the same package give one R file.
    Set<String> packages = new TreeSet<>();
    for (String aar : all) {
      // For example, /repo/core-1.2.aar unpacks to target/aar/core-1.2.
      String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
      Path out = target.resolve("aar").resolve(name);
      // Closing the ZipInputStream inside unzip also closes this stream.
      unzip(new FileInputStream(aar), out);
      // An AAR that is listed in all but not in main is test-only: its classes go to test-classes,
      // and the continue below skips its manifest and res.
      Path classes = target.resolve(main.contains(aar) ? "classes" : "test-classes");
      for (Path jar : jars(out)) unzip(new FileInputStream(jar.toFile()), classes);
      if (!main.contains(aar)) continue;
      // Only the first package attribute counts; a manifest without one adds no package, so that
      // library gets no R.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"")
          .matcher(Files.readString(out.resolve("AndroidManifest.xml")));
      if (m.find()) packages.add(m.group(1));
      Path res = out.resolve("res");
      // Only the unpacked copy under target/aar is patched, and an AAR without res adds no -S
      // folder.
      if (Files.isDirectory(res)) {
        patchRes(res);
        resDirs.add(res.toString());
      }
    }
    // -m makes aapt create package folders under the -J folder for R.java, and --auto-add-overlay
    // lets the library folders add resources that src/main/res lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "34",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
        "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
    for (String res : resDirs) {
      cmd.add("-S");
      cmd.add(res);
    }
    Files.createDirectories(gen);
    Process aapt = new ProcessBuilder(cmd).inheritIO().start();
    // A nonzero exit stops the build before any R is read.
    if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
    Path rFile = gen.resolve(APP.replace('.', '/')).resolve("R.java");
    // Removing final from the inner classes lets the library Rs below extend them; the plain text
    // replace changes every match in the file.
    String r = Files.readString(rFile).replace("public static final class", "public static class");
    Files.writeString(rFile, r);
    Matcher inner = Pattern.compile("public static class (\\w+)").matcher(r);
    StringBuilder body = new StringBuilder();
    // Each inner class name yields a line such as public static final class id extends
    // com.albevex.mdmh.R.id {}, so pkg.R.id.x resolves to the app's field through inheritance.
    while (inner.find()) {
      body.append("  public static final class ").append(inner.group(1)).append(" extends ")
          .append(APP).append(".R.").append(inner.group(1)).append(" {}\n");
    }
    // Removed so that the app's own R is not overwritten by a stub.
    packages.remove(APP);
    for (String pkg : packages) {
      Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      // Every library package gets the same body.
      Files.writeString(file, "package " + pkg + ";\n\npublic final class R {\n" + body + "}\n");
    }
    // Placed on the test classpath at the path where Robolectric looks for this file.
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config,
        "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
            + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
            + "\nandroid_custom_package=" + APP + "\n");
  }

  static List<String> paths(Path listFile) throws IOException {
    // An empty or blank file gives an empty list instead of one empty path; on Unix, "a.aar:b.aar"
    // splits into two entries.
    String text = Files.readString(listFile).trim();
    return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
  }

  static List<Path> jars(Path aarDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) {
        s.forEach(jars::add);
      }
    }
    return jars;
  }

  /**
   * Writes each file entry under dir, replacing existing files. Entries whose normalized path
   * falls outside dir are skipped, and so are directory entries, whose folders come from
   * createDirectories for the files inside them.
   */
  static void unzip(InputStream in, Path dir) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir) || e.isDirectory()) continue;
        Files.createDirectories(out.getParent());
        // ZipInputStream reads only up to the end of the current entry, so each copy takes one
        // file.
        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** The fixes aapt v1 needs in these libraries' res (BUILD.md lists them). */
  static void patchRes(Path res) throws IOException {
    List<Path> files;
    // The whole list is gathered before any file is rewritten, so no writes happen while the walk
    // is open.
    try (var walk = Files.walk(res)) {
      files = walk.filter(p -> p.toString().endsWith(".xml")).toList();
    }
    for (Path f : files) {
      String text = Files.readString(f), patched;
      // Folders named values or values-* get the two values rewrites; every other folder, such as
      // layout, gets the @id rewrite.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr format="color"
        // name="android:textColor"/> loses its format attribute.
        patched = text.replaceAll("<id name=", "<item type=\"id\" name=")
            .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
      } else {
        // Only references right after a quote change, so "@id/foo" becomes "@+id/foo".
        patched = text.replace("\"@id/", "\"@+id/");
      }
      // Unchanged files are not written again.
      if (!patched.equals(text)) Files.writeString(f, patched);
    }
  }
}
