/*
 * Part of the stand-in game server (see GameServer): one item/recipe page of its store.
 */
package server;

final class Page
{

    int id;
    String badge;
    String[] lines;
    int requiredLevel;
    int requiredItem;
    String requiredItemName;
    int goldCost;
    int rewardKind;
    int rewardIndex;
    int rewardAmount;

    boolean available(Player player)
    {
        return !player.made.contains(new Integer(id)) && player.level >= requiredLevel
            && player.bag.contains(new Integer(requiredItem)) && player.gold >= goldCost;
    }
}
