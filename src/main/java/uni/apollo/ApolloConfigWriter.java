package uni.apollo;

/**
 * Takes the Apollo config that Dart sends through the init channel; it may be null.
 */
public interface ApolloConfigWriter {
    void saveConfig(ApolloConfigModel apolloConfig);
}
