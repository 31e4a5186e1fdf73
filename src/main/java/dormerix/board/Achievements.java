package dormerix.board;

public final class Achievements {
    // marks the achievement won in the save
    public static void unlock(int id) {
        // A shift uses only the low five bits of id, so ids 0 to 31 each own a bit and id 32 lands
        // on bit 0 again.
        SaveData.achievements |= 1 << id;
        System.out.println("Achievement " + id + " unlocked");
    }
}
