package cytarex.games2023.game24.plugin.api;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.HandlerList;

/**
 * Called when the player finishing his/her online game of 24.
 * <p>
 * <strong>This event is fired asynchronously.</strong>
 * </p>
 */
@SuppressWarnings("unused")
public class AsyncPlayerGame24ResultEvent extends AbstractGame24Event {
    /**
     * The possible results of a game of 24.
     */
    @SuppressWarnings("unused")
    public enum Result {
        SUCCESS, FAIL, TIMEOUT
    }

    private final String inputExpression;
    private final boolean expressionMeansNoResolution;
    private final Result result;
    @Nullable private final String failCause;

    /**
     * Get the numbers on the cards.
     *
     * @return an {@code int[4]} of card ranks
     */
    @Override
    public int[] getGivenNumbers() {
        // The super method returns a fresh four-element copy, so changing the result leaves the
        // event unchanged.
        return super.getGivenNumbers();
    }

    /**
     * Check if this assignment is solvable.
     *
     * @return {@code true} if this assignment is solvable, {@code false} otherwise
     */
    @Override
    public boolean hasResolution() {
        return super.hasResolution();
    }

    /**
     * Get the UUID of player.
     *
     * @return a UUID
     */
    @Override
    public UUID getPlayerUuid() {
        return super.getPlayerUuid();
    }

    /**
     * Get the player as {@code OfflinePlayer}.
     *
     * @return {@code OfflinePlayer} the player involved in this event.
     */
    @Override
    public OfflinePlayer getPlayer() {
        return super.getPlayer();
    }

    /**
     * Get the message that will be sent to the player.
     *
     * @return the message to be sent, or null if nothing will be sent
     */
    @Override
    @Nullable
    public String getSentMessage() {
        return super.getSentMessage();
    }

    /**
     * Change / hide the message to be sent.
     * If {@code sentMessage} is null, then nothing will be sent to the player.
     *
     * @param sentMessage the message to send
     */
    @Override
    public void setSentMessage(@Nullable String sentMessage) {
        super.setSentMessage(sentMessage);
    }

    /**
     * Get the expression which the player has sent.
     *
     * @return the expression
     */
    @SuppressWarnings("unused")
    public String getInputExpression() {
        return inputExpression;
    }

    /**
     * Check if the {@linkplain #getInputExpression() expression}
     * is explicitly declared by the player to mean <i>this answer has no resolution</i>.
     *
     * @return {@code true} if this expression is explicitly marked by the player as no-resolution expression,
     * {@code false} otherwise
     */
    @SuppressWarnings("unused")
    public boolean inputExpressionMeansNoResolution() {
        return expressionMeansNoResolution;
    }

    /**
     * Get the result of the game.
     *
     * @return one of {@link Result}
     */
    public Result getResult() {
        return result;
    }

    /**
     * If the {@linkplain #getResult() result} is {@link Result#FAIL FAIL},
     * get the corresponding error message.
     *
     * @return the error message
     */
    @SuppressWarnings("unused")
    @Nullable
    public String getFailCause() {
        return failCause;
    }

    /**
     * Package-private, so events are built only inside the api package; Game24Events checks
     * expression and result for null first. The super constructor clones internalData.
     */
    AsyncPlayerGame24ResultEvent(@Nonnull UUID playerUuid,
                                 @Nonnull int[] internalData,
                                 boolean hasResolution,
                                 @Nullable String sentMessage,
                                 @Nonnull String expression,
                                 boolean expressionMeansNoResolution,
                                 @Nonnull Result result,
                                 @Nullable String failCause) {
        super(playerUuid, internalData, hasResolution, sentMessage);
        // failCause is stored as given and may be null.
        this.inputExpression = expression;
        this.expressionMeansNoResolution = expressionMeansNoResolution;
        this.result = result;
        this.failCause = failCause;
    }

    /**
     * Bukkit finds listeners through getHandlers on the instance and a static getHandlerList on
     * the class; both must return the same list.
     */
    @Override
    @Nonnull
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    /**
     * Get all handlers.
     *
     * @return {@code HandlerList}.
     */
    @SuppressWarnings("unused")
    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    /**
     * One list per event class, shared by every instance, so listeners register once for all
     * result events.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
}
