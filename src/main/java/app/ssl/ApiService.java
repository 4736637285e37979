package app.ssl;

/**
 * The Retrofit service of api.service.example. No endpoint is called yet.
 */
public interface ApiService {
}
