package app.versioning;

/** The app version the HTTP clients send as the User-Agent. */
public interface VersionSource {
    String getVersionName();
}
