/* Stand-in for emoji2's MetadataRepoLoader. */
package unnamed;

public interface EmojiMetadataLoader {
    void initializeEmoji(MetadataLoaderCallback callback);
}
