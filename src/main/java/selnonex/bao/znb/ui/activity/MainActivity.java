package selnonex.bao.znb.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import selnonex.bao.znb.R;
import selnonex.bao.znb.ui.fragment.HighFragment;
import selnonex.bao.znb.ui.fragment.JuniorHighFragment;
import selnonex.bao.znb.ui.fragment.PrimaryFragment;

/**
 * Hosts the three school levels, 小学, 初中 and 高中, chosen with the radio group; starts on 小学.
 * A level hidden by another keeps its view, so its grade pages stay.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each level is built once with the activity and reused, so switching back finds the same
     * fragment.
     */
    private Fragment primaryFragment = new PrimaryFragment();
    private Fragment juniorHighFragment = new JuniorHighFragment();
    private Fragment highFragment = new HighFragment();
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The levels are made anew, so fragments saved by an earlier instance are not restored
        // beside them; the radio group's saved choice still picks the level.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        RadioGroup levelGroup = (RadioGroup) findViewById(R.id.level_group);
        levelGroup.setOnCheckedChangeListener(this);
        // This check runs onCheckedChanged, which adds the first level, so the listener must be
        // set before it.
        levelGroup.check(R.id.level_primary);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment next = primaryFragment;
        if (checkedId == R.id.level_junior_high) {
            next = juniorHighFragment;
        } else if (checkedId == R.id.level_high) {
            next = highFragment;
        }
        // RadioGroup.check reports its choice twice; the second time it is already shown.
        if (next == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null only on the first choice.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Adding a fragment twice throws, so a level already added is only shown.
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(R.id.level_container, next);
        }
        // The commit runs later, but currentFragment is set now, so a second report in between is
        // skipped.
        transaction.commit();
        currentFragment = next;
    }
}
